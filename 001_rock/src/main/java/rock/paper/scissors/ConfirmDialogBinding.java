/*
 * Builds the confirm window's view tree on top of BaseHeaderView. A 280dp-wide card with 4dp
 * corners sits centred in a dimmed container and holds a title, a text and a button row, stacked
 * with BELOW rules. The two buttons differ only in text colour. This class sets no texts or
 * listeners on them, and getRootView hands back the card.
 */
package rock.paper.scissors;

import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The confirm window's card: the title, the text under it and a row of two buttons, cancel at the
 * start and confirm at the end.
 */
public final class ConfirmDialogBinding extends BaseHeaderView {
    public final TextView title;
    public final TextView content;
    public final TextView cancelButton;
    public final TextView confirmButton;

    public ConfirmDialogBinding(HostContext context) {
        super(context);
        RelativeLayout.LayoutParams cardParams = new RelativeLayout.LayoutParams(Checks.dpToPx(context, 280f), -2);
        cardParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        root.setLayoutParams(cardParams);
        root.setBackground(Checks.cornerDrawable(context, 4f));
        // #33000000 is black at about 20% alpha (0x33 is 51 of 255), which dims whatever lies
        // behind the card.
        container.setBackgroundColor(Color.parseColor("#33000000"));

        title = new TextView(context);
        styleView(title);
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-1, Checks.dpToPx(context, 48f));
        titleParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        title.setLayoutParams(titleParams);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(16f);
        title.setTextColor(Color.parseColor("#FF333333"));

        content = new TextView(context);
        styleView(content);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(-1, -2);
        contentParams.addRule(RelativeLayout.BELOW, title.getId());
        content.setLayoutParams(contentParams);
        int padding = Checks.dpToPx(context, 16f);
        content.setPadding(padding, 0, padding, padding);
        content.setTextSize(14f);
        content.setTextColor(Color.parseColor("#FF666666"));

        LinearLayout buttons = new LinearLayout(context);
        styleView(buttons);
        RelativeLayout.LayoutParams buttonsParams = new RelativeLayout.LayoutParams(-1, Checks.dpToPx(context, 48f));
        // The BELOW rules chain title, content and buttons from the top. The card's wrap-content
        // height is therefore 48dp plus the text's height plus 48dp.
        buttonsParams.addRule(RelativeLayout.BELOW, content.getId());
        buttons.setLayoutParams(buttonsParams);
        cancelButton = button(context, "#FF999999");
        confirmButton = button(context, "#FF2496FF");
        buttons.addView(cancelButton);
        buttons.addView(confirmButton);

        // RelativeLayout resolves BELOW rules when it measures, so the order of these addView
        // calls does not change where the children land.
        container.addView(root);
        root.addView(title);
        root.addView(content);
        root.addView(buttons);
    }

    private TextView button(HostContext context, String color) {
        TextView button = new TextView(context);
        styleView(button);
        // Width 0 with weight 1 gives each button half of the row, whatever the length of its
        // text.
        button.setLayoutParams(new LinearLayout.LayoutParams(0, -1, 1f));
        button.setGravity(Gravity.CENTER);
        button.setTextSize(14f);
        button.setTextColor(Color.parseColor(color));
        return button;
    }

    @Override
    public RelativeLayout getRootView() {
        return root;
    }
}
