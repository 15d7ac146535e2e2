/*
 * Builds the log entry for a mod menu being shown: the shared INSTANCE uses the event name
 * "local_mod_menu_show", and buildLog adds a fixed menu_status value to the base log.
 */
package rock.paper.scissors;

import com.aliyun.sls.android.producer.Log;

public final class ModMenuShowEvent extends LogEvent {
    public static final ModMenuShowEvent INSTANCE = new ModMenuShowEvent("local_mod_menu_show");

    public ModMenuShowEvent(String eventName) {
        super(eventName);
    }

    @Override
    public final Log buildLog() {
        Log log = super.buildLog();
        log.putContent("menu_status", "显示");
        return log;
    }
}
