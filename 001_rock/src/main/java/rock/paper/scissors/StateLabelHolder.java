package rock.paper.scissors;

import android.widget.RelativeLayout;

/**
 * A state label's row: the title, and the state in a button at the end.
 */
public final class StateLabelHolder extends BaseSearchLayout {
    public final RelativeLayout rootLayout;
    public final ButtonHolder button;

    public StateLabelHolder(HostContext context) {
        super(context);
        ButtonHolder buttonHolder = new ButtonHolder(context);
        // The button is 28dp high, centred vertically, sits against the row's end with a 16dp
        // margin, and is as wide as its content.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, Checks.dpToPx(context, 28f));
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.setMarginEnd(Checks.dpToPx(context, 16f));
        buttonHolder.rootLayout.setLayoutParams(params);
        buttonHolder.setup();
        // A state is shown, not pressed.
        buttonHolder.hide();
        this.button = buttonHolder;
        // The button is added before the title and bottom view, so those two are drawn over it
        // where they overlap.
        container.addView(button.rootLayout);
        container.addView(title);
        container.addView(bottomView);
        this.rootLayout = container;
    }

    @Override
    public final RelativeLayout getRootLayout() {
        return rootLayout;
    }
}
