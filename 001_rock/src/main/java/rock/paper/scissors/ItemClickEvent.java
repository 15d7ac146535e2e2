package rock.paper.scissors;

import com.aliyun.sls.android.producer.Log;

/**
 * A tap on a mod menu row: the row's name and what the tap made of it.
 */
public final class ItemClickEvent extends LogEvent {
    public final String name;
    public final String value;

    public ItemClickEvent(String name, String value) {
        super("local_mod_menu_click");
        this.name = name;
        this.value = value;
    }

    @Override
    public final Log buildLog() {
        Log log = super.buildLog();
        log.putContent("menu_name", name);
        log.putContent("menu_value", value);
        return log;
    }
}
