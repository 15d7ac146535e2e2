/*
 * Static helpers that build a NotificationChannel from an id and a name at importance level 3, and
 * overwrite a Configuration's colorMode field.
 */
package rock.paper.scissors;

import android.app.NotificationChannel;
import android.content.res.Configuration;

public abstract class NotificationHelper2 {
    public static NotificationChannel createChannel(String str, String str2) {
        return new NotificationChannel(str, str2, 3);
    }

    public static void setColorMode(Configuration configuration, int i) {
        configuration.colorMode = i;
    }
}
