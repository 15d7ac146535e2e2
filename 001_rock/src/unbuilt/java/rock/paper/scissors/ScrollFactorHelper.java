/*
 * Produces a scroll scale factor in pixels. It first tries a hidden ViewConfiguration getter,
 * looked up by reflection once when the class loads. Otherwise it falls back to the theme's list
 * preferred item height, and finally to 0.
 */
package rock.paper.scissors;

import android.content.Context;
import android.os.Build;
import android.util.TypedValue;
import android.view.ViewConfiguration;

import java.lang.reflect.Method;

public abstract class ScrollFactorHelper {
    public static final Method scaledScrollFactorMethod;

    static {
        Method method = null;

        // The lookup is attempted only on API 25, so on every other level the field stays null and
        // the reflective path is skipped.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            try {
                method = ViewConfiguration.class.getDeclaredMethod("getScaledScrollFactor");
            } catch (Exception e) {
                // ignore
            }
        }

        scaledScrollFactorMethod = method;
    }

    public static float getScaledScrollFactor(ViewConfiguration configuration, Context context) {
        // Prefer the hidden ViewConfiguration method when it could be looked up
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1 && scaledScrollFactorMethod != null) {
            try {
                // The reflective result is unboxed from Integer and widened to float. Any failure,
                // including a non-Integer return, drops to the theme fallback.
                return (Integer) scaledScrollFactorMethod.invoke(configuration);
            } catch (Exception e) {
                // ignore
            }
        }

        final TypedValue outValue = new TypedValue();
        if (context.getTheme().resolveAttribute(
                android.R.attr.listPreferredItemHeight, outValue, true)) {
            return outValue.getDimension(context.getResources().getDisplayMetrics());
        }

        // Reached when the theme does not define listPreferredItemHeight.
        return 0;
    }
}
