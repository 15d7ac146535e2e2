package rock.paper.scissors;

import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

/**
 * Places the floating icon once it is laid out: where it was last dropped, or else halfway down
 * the start edge of the screen.
 */
public final class CenterIconListener implements ViewTreeObserver.OnGlobalLayoutListener {
    public final int kind;
    public final InfoDialog dialog;

    public CenterIconListener(int kind, InfoDialog dialog) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public void onGlobalLayout() {
        View container = dialog.container;
        container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        SharedPreferences prefs = dialog.prefs.preferences;
        int screenHeight = dialog.hostContext.getResources().getDisplayMetrics().heightPixels;
        WindowManager.LayoutParams params = window.getAttributes();
        params.x = prefs.getInt("floating_icon_axis_x", 0);
        params.y = prefs.getInt("floating_icon_axis_y", (screenHeight - dialog.iconHeight) / 2);
        window.setAttributes(params);
    }
}
