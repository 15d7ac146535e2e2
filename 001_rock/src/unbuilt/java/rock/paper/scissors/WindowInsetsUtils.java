/*
 * Static helpers that forward straight to View's window-insets methods: apply the insets to one
 * view, dispatch them through its hierarchy, or request a new insets pass.
 */
package rock.paper.scissors;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsUtils {

    public static WindowInsets onApplyInsets(View view, WindowInsets insets) {
        return view.onApplyWindowInsets(insets);
    }

    public static WindowInsets dispatchInsets(View view, WindowInsets insets) {
        return view.dispatchApplyWindowInsets(insets);
    }

    public static void requestInsets(View view) {
        view.requestApplyInsets();
    }

}
