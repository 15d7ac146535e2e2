package rock.paper.scissors;

import android.app.Notification;
import android.app.NotificationManager;

public abstract class NotificationHelper {

    /**
     * Each wrapper returns the builder, so calls can be chained.
     */
    public static Notification.Builder withChronometer(Notification.Builder builder, boolean show) {
        return builder.setUsesChronometer(show);
    }

    public static Notification.Builder withPriority(Notification.Builder builder, int priority) {
        // The same builder is returned, so calls can be chained.
        return builder.setPriority(priority);
    }

    public static Notification buildNotification(Notification.Builder builder) {
        // Builds from the builder's current settings.
        return builder.build();
    }

    public static Notification.Builder withSubText(Notification.Builder builder, CharSequence charSequence) {
        return builder.setSubText(charSequence);
    }

    public static boolean areEnabled(NotificationManager manager) {
        return manager.areNotificationsEnabled();
    }
}
