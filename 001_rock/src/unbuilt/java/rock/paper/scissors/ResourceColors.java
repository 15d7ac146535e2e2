/*
 * Static helpers that resolve colour resources against a given theme.
 */
package rock.paper.scissors;

import android.content.res.ColorStateList;
import android.content.res.Resources;

public abstract class ResourceColors {
    /**
     * Calls the themed Resources overload directly.
     */
    public static ColorStateList getColorStateList(Resources resources, int id, Resources.Theme theme) {
        return resources.getColorStateList(id, theme);
    }

    public static int getColor(Resources resources, int id, Resources.Theme theme) {
        return resources.getColor(id, theme);
    }
}
