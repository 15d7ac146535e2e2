/*
 * Builds the analytics log event for a click on the forced-update popup. The event is created with
 * the clicked button's name, and buildLog adds that name under the key "name" to the base log.
 * Equality and hash code depend only on that name.
 */
package rock.paper.scissors;

import com.aliyun.sls.android.producer.Log;

public final class LogEventClickForceUpdatePopup extends LogEvent {
    public final String buttonName;

    public LogEventClickForceUpdatePopup(String buttonName) {
        super("click_forced_update_popup");
        this.buttonName = buttonName;
    }

    @Override
    public final Log buildLog() {
        // Starts from the base class log so that fields set by the base class stay in the log,
        // then adds the button name.
        Log log = super.buildLog();
        log.putContent("name", this.buttonName);
        return log;
    }

    @Override
    public final String toString() {
        return "LogEventClickForceUpdatePopup(buttonName=" + this.buttonName + ")";
    }

    @Override
    public final int hashCode() {
        // Hashes only buttonName, matching equals, which compares only that field.
        return this.buttonName.hashCode();
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof LogEventClickForceUpdatePopup)) {
            return false;
        }
        LogEventClickForceUpdatePopup logEventClickForceUpdatePopup = (LogEventClickForceUpdatePopup) object;
        if (!Checks.areEqual(this.buttonName, logEventClickForceUpdatePopup.buttonName)) {
            return false;
        }
        return true;
    }
}
