/*
 * Wraps the app-private SharedPreferences file of the given name. getInstance builds a new wrapper
 * on each call, always over the application context.
 */
package rock.paper.scissors;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * One named preferences file of the mod tool.
 */
public final class PrefsStore {
    public final SharedPreferences preferences;

    public PrefsStore(Context context, String name) {
        this.preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static PrefsStore getInstance(String name) {
        return new PrefsStore(AppHolder.appContext, name);
    }
}
