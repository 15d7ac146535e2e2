package rock.paper.scissors;

import android.view.WindowManager;

public final class LayoutParamsUtil {
    private LayoutParamsUtil() {
    }

    /** Lets the window reach into a display cutout at the short edges (API 28 and later). */
    public static void applyCutoutMode(WindowManager.LayoutParams params) {
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
}
