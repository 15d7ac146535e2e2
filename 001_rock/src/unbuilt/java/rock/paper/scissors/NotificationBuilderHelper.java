/*
 * Static pass-throughs to Notification.Builder. Each helper returns the result of the builder
 * call, so calls can be chained. createBuilder uses the constructor that takes a notification
 * channel id. Every method here needs API level 26, except setSettingsText, which needs 28.
 */
package rock.paper.scissors;

import android.app.Notification;
import android.content.Context;

public abstract class NotificationBuilderHelper {
    public static Notification.Builder setGroupAlertBehavior(Notification.Builder builder, int i) {
        return builder.setGroupAlertBehavior(i);
    }

    /**
     * The timeout is in milliseconds, as Notification.Builder expects.
     */
    public static Notification.Builder setTimeoutAfter(Notification.Builder builder, long j) {
        return builder.setTimeoutAfter(j);
    }

    public static Notification.Builder setBadgeIconType(Notification.Builder builder, int i) {
        return builder.setBadgeIconType(i);
    }

    public static Notification.Builder setShortcutId(Notification.Builder builder, String str) {
        return builder.setShortcutId(str);
    }

    public static Notification.Builder createBuilder(Context context, String str) {
        return new Notification.Builder(context, str);
    }

    /**
     * This helper needs API level 28, so callers must check the SDK version before calling it.
     */
    public static Notification.Builder setSettingsText(Notification.Builder builder, CharSequence charSequence) {
        return builder.setSettingsText(charSequence);
    }

    public static Notification.Builder setColorized(Notification.Builder builder, boolean z) {
        return builder.setColorized(z);
    }
}
