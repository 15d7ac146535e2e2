/*
 * Log event named local_mod_menu_show whose records add a menu_status field to the base log's
 * contents; SHOW_MENU is a shared instance.
 */
package rock.paper.scissors;

import com.aliyun.sls.android.producer.Log;

public final class LocalMenuShowLog extends LocalLogBase {
    public static final LocalMenuShowLog SHOW_MENU = new LocalMenuShowLog("local_mod_menu_show");

    public LocalMenuShowLog(String name) {
        super(name);
    }

    @Override
    public final Log createLog() {
        Log log = super.createLog();
        log.putContent("menu_status", "显示");
        return log;
    }
}
