/*
 * On each activity-created lifecycle callback, checks the activity argument and then hands the
 * activity to ActivityRegistry.register.
 */
package rock.paper.scissors;

import android.app.Activity;
import android.os.Bundle;

public final class ActivityTracker extends LifecycleAdapter {
    @Override
    public void onActivityCreated(Activity activity,
                                  Bundle savedInstanceState) {
        Checks.checkNotNullParameter(activity, "activity");
        int index = Defaults.flags;
        ActivityRegistry.register(activity);
    }
}
