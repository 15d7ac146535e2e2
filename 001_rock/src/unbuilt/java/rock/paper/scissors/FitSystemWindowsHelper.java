/*
 * Looks up View.computeFitSystemWindows once, when the class loads, and keeps it as an accessible
 * Method, or null if it is absent. It also records whether the device runs API 27 or later, and
 * reports whether a view's layout direction is right-to-left.
 */
package rock.paper.scissors;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;

import java.lang.reflect.Method;
import java.util.WeakHashMap;

public abstract class FitSystemWindowsHelper {

    public static final boolean isApi27OrLater = Build.VERSION.SDK_INT >= 27;

    public static final Method computeFitSystemWindowsMethod;

    static {
        Method method = null;
        try {
            // getDeclaredMethod searches only methods declared on View itself, not on its
            // superclasses. Making the method accessible lets it be invoked even though it is not
            // public.
            method = View.class.getDeclaredMethod("computeFitSystemWindows", Rect.class, Rect.class);
            if (!method.isAccessible()) {
                method.setAccessible(true);
            }
        } catch (NoSuchMethodException unused) {
            // The method stays null when it is not available.
        }
        computeFitSystemWindowsMethod = method;
    }

    public static boolean isLayoutRtl(View view) {
        WeakHashMap views = ViewRegistry.views;
        return ViewCompatUtils.getLayoutDirection(view) == View.LAYOUT_DIRECTION_RTL;
    }
}
