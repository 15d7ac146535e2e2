package rock.paper.scissors;

import com.aliyun.sls.android.producer.Log;

/**
 * A statistics event; SlsLog sends the log that buildLog makes of it.
 */
public abstract class LogEvent {
    public final String eventName;

    public LogEvent(String eventName) {
        this.eventName = eventName;
    }

    public Log buildLog() {
        Log log = new Log();
        log.putContent("event", eventName);
        return log;
    }
}
