package rock.paper.scissors;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * A code-built window content: container fills the window, root is the card in its middle. Every
 * child that another is placed against gets an id from styleView.
 */
public abstract class BaseHeaderView {
    public final HostContext appContext;
    public final RelativeLayout container;
    public final RelativeLayout root;

    public BaseHeaderView(HostContext context) {
        this.appContext = context;
        this.container = new RelativeLayout(context);
        container.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        this.root = new RelativeLayout(context);
        styleView(root);
        // The card keeps 16dp from the screen's sides and 32dp from its top and bottom, and is at
        // most 360dp wide and 480dp high.
        int width = Math.min(Checks.dpToPx(context, 360f), AppHolder.screenWidth() - Checks.dpToPx(context, 32f));
        int height = Math.min(Checks.dpToPx(context, 480f),
                context.getResources().getDisplayMetrics().heightPixels - Checks.dpToPx(context, 64f));
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        root.setLayoutParams(params);
    }

    public final void styleView(View view) {
        view.setId(View.generateViewId());
    }

    public abstract RelativeLayout getRootView();
}
