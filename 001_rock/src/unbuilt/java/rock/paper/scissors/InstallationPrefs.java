/*
 * Opens one SharedPreferences file in private mode (0) from the application context when the class
 * is first loaded.
 */
package rock.paper.scissors;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class InstallationPrefs {

    public static final SharedPreferences prefs;

    static {
        Context appContext = AppHolder.appContext;
        prefs = AppHolder.getAppContext().getSharedPreferences("com.solvoza.mod.obbinstallation.prefs", 0);
    }
}
