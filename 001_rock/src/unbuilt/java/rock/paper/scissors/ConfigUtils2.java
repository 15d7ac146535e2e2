/*
 * Static helper that returns the layout direction stored in an Android Configuration.
 */
package rock.paper.scissors;

import android.content.res.Configuration;

public abstract class ConfigUtils2 {
    public static int layoutDirection(Configuration configuration) {
        return configuration.getLayoutDirection();
    }
}
