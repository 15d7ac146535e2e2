/*
 * Builds a switch row: a plain View 48 by 28 dp sits centred vertically at the row's end, 16 dp in
 * from the edge. It goes into the base's container with the title and bottom view, and that
 * container is the root getRootLayout returns.
 */
package rock.paper.scissors;

import android.view.View;
import android.widget.RelativeLayout;

/**
 * A switch's row: the title, and the switch at the end; the adapter draws the switch as on or off.
 */
public final class SwitchHolder extends BaseSearchLayout {
    public final RelativeLayout rootLayout;
    public final View button;

    public SwitchHolder(HostContext context) {
        super(context);
        View switchView = new View(context);
        applyStyle(switchView);
        RelativeLayout.LayoutParams params =
                new RelativeLayout.LayoutParams(Checks.dpToPx(context, 48f), Checks.dpToPx(context, 28f));
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.setMarginEnd(Checks.dpToPx(context, 16f));
        switchView.setLayoutParams(params);
        this.button = switchView;
        // The switch goes in first, so the title and bottom view, added after it, draw over it
        // where they overlap.
        container.addView(button);
        container.addView(title);
        container.addView(bottomView);
        this.rootLayout = container;
    }

    @Override
    public final RelativeLayout getRootLayout() {
        return rootLayout;
    }
}
