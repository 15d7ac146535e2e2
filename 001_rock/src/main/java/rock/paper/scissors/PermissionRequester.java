package rock.paper.scissors;

import android.app.Activity;

public final class PermissionRequester {
    private PermissionRequester() {
    }

    /** Asks the user for permissions; the answer reaches the activity. */
    public static void request(Activity activity, String[] permissions) {
        activity.requestPermissions(permissions, 1);
    }
}
