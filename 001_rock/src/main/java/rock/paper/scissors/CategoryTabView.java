/*
 * Builds one tab: a single-line grey 14sp label centered in a RelativeLayout that wraps its width,
 * fills the parent height and has 8dp side padding.
 */
package rock.paper.scissors;

import android.graphics.Color;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class CategoryTabView {
    public final RelativeLayout container;
    public final TextView label;

    public CategoryTabView(HostContext context) {
        Checks.checkNotNullParameter(context, "context");
        TextView tv = new TextView(context);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.CENTER_IN_PARENT);
        tv.setLayoutParams(lp);
        tv.setMaxLines(1);
        tv.setTextColor(Color.parseColor("#FF999999"));
        tv.setTextSize(14.0f);
        this.label = tv;
        RelativeLayout layout = new RelativeLayout(context);
        // Full parent height with wrapped width.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParams);
        // dpToPx converts the padding, so it scales with screen density.
        layout.setPadding(Checks.dpToPx(context, 8.0f), 0, Checks.dpToPx(context, 8.0f), 0);
        layout.addView(tv);
        // Both views are kept, so the text can be restyled without searching the container.
        this.container = layout;
    }
}
