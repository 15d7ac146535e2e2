/*
 * Opens one private SharedPreferences file when the class is first initialized and keeps it in a
 * static field.
 */
package rock.paper.scissors;

import android.content.Context;
import android.content.SharedPreferences;

public abstract class PreferenceStore {

	public static final SharedPreferences prefs;

	static {
		Context context = AppContextHolder.context;
		prefs = AppContextHolder.getContext().getSharedPreferences("com.solvoza.mod.obbinstallation.prefs", Context.MODE_PRIVATE);
	}

}
