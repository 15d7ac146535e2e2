/*
 * Wraps the system NotificationManager, fetched once from the given context at construction;
 * callers use the compat field directly.
 */
package rock.paper.scissors;

import android.app.NotificationManager;
import android.content.Context;

/**
 * The app's notification service.
 */
public final class AppNotificationManager {
    public final NotificationManager compat;

    public AppNotificationManager(Context context) {
        this.compat = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
