/*
 * Holds a color state list and a configuration, and keeps only the hash of a theme instead of the
 * theme itself.
 */
package rock.paper.scissors;

import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.Resources;

public final class ThemeState {
    public final int themeHash;
    public final ColorStateList colorStateList;
    public final Configuration configuration;

    public ThemeState(ColorStateList colorStateList2, Configuration configuration2, Resources.Theme theme) {
        this.colorStateList = colorStateList2;
        this.configuration = configuration2;
        // A null theme is stored as 0, so it cannot be told apart from a theme whose hash is 0.
        this.themeHash = theme == null ? 0 : theme.hashCode();
    }
}
