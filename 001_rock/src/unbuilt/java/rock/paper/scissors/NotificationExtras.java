/*
 * Sets the given Bundle as a Notification.Builder's extras and returns the builder for chaining.
 */
package rock.paper.scissors;

import android.app.Notification;
import android.os.Bundle;

public abstract class NotificationExtras {

	public static Notification.Builder applyExtras(Notification.Builder builder, Bundle extras) {
		return builder.setExtras(extras);
	}

}
