/*
 * Builds an instruction row in code: a vertical layout with the command's title over its
 * description, padded, filling the width and as tall as its text.
 */
package rock.paper.scissors;

import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of the instruction list: the command's name over what it does; tapping it copies it.
 */
public final class ItemBinding {
    public final LinearLayout rootLayout;
    public final LinearLayout clickView;
    public final TextView titleView;
    public final TextView descriptionView;

    public ItemBinding(HostContext context) {
        rootLayout = new LinearLayout(context);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        int padding = Checks.dpToPx(context, 12f);
        // Sides get 12 dp and top and bottom half of it in whole pixels, so 12 dp at 3x density is
        // 36 px sides and 18 px top and bottom.
        rootLayout.setPadding(padding, padding / 2, padding, padding / 2);
        // -1 fills the parent's width and -2 wraps the content's height.
        rootLayout.setLayoutParams(new LinearLayout.LayoutParams(-1, -2));
        // The click view is the row itself, so a tap anywhere on the row counts.
        clickView = rootLayout;
        titleView = new TextView(context);
        titleView.setTextSize(14f);
        titleView.setTextColor(Color.parseColor("#FF333333"));
        descriptionView = new TextView(context);
        descriptionView.setTextSize(12f);
        descriptionView.setTextColor(Color.parseColor("#FF999999"));
        rootLayout.addView(titleView);
        rootLayout.addView(descriptionView);
    }
}
