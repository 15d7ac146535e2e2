package rock.paper.scissors;

import com.aliyun.sls.android.producer.Log;

/**
 * A button of the optional update prompt was pressed, with or without "don't show again".
 */
public final class LogEventClickHint extends LogEvent {
    public final boolean checked;
    public final String buttonName;

    public LogEventClickHint(boolean checked, String buttonName) {
        super("click_update_prompt_popup");
        this.checked = checked;
        this.buttonName = buttonName;
    }

    @Override
    public final Log buildLog() {
        Log log = super.buildLog();
        log.putContent("name", buttonName);
        log.putContent("no_longer_remind", String.valueOf(checked));
        return log;
    }
}
