package rock.paper.scissors;

import android.app.Activity;
import android.content.ContextWrapper;

/**
 * The mod tool's context for one host activity: it wraps the activity and keeps it at hand.
 */
public class HostContext extends ContextWrapper {
    public final Activity activity;

    public HostContext(Activity activity) {
        super(activity);
        this.activity = activity;
    }
}
