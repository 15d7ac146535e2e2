package rock.paper.scissors;

import android.graphics.Color;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A code-built row of the mod menu: the row's container, its title at the start and a divider
 * along its bottom. Subclasses add their controls and then the title and the divider.
 */
public abstract class BaseSearchLayout {
    public final HostContext context;
    public final RelativeLayout container;
    public final TextView title;
    public final View bottomView;

    public BaseSearchLayout(HostContext context) {
        this.context = context;
        this.container = new RelativeLayout(context);
        container.setLayoutParams(new RelativeLayout.LayoutParams(-1, Checks.dpToPx(context, 49f)));

        TextView titleView = new TextView(context);
        // Each view gets a generated id, so that RelativeLayout rules in subclasses can place
        // other views against it.
        applyStyle(titleView);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        titleParams.setMarginStart(Checks.dpToPx(context, 16f));
        titleView.setLayoutParams(titleParams);
        titleView.setTextSize(14f);
        titleView.setTextColor(Color.parseColor("#FF333333"));
        titleView.setMaxLines(1);
        this.title = titleView;

        View divider = new View(context);
        applyStyle(divider);
        // Width -1 is MATCH_PARENT; with the 16dp start and end margins, the line stops short of
        // the row's edges.
        RelativeLayout.LayoutParams dividerParams = new RelativeLayout.LayoutParams(-1, Checks.dpToPx(context, 1f));
        dividerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        dividerParams.setMarginStart(Checks.dpToPx(context, 16f));
        dividerParams.setMarginEnd(Checks.dpToPx(context, 16f));
        divider.setLayoutParams(dividerParams);
        divider.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
        this.bottomView = divider;
    }

    public final int generateId() {
        return View.generateViewId();
    }

    public final void applyStyle(View view) {
        view.setId(generateId());
    }

    public abstract RelativeLayout getRootLayout();
}
