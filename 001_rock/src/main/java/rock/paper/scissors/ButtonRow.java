package rock.paper.scissors;

import android.widget.RelativeLayout;

public final class ButtonRow extends BaseSearchLayout {
    public final RelativeLayout layout;
    public final ButtonHolder button;

    public ButtonRow(HostContext context) {
        super(context);
        Checks.checkNotNullParameter(context, "context");
        ButtonHolder buttonHolder = new ButtonHolder(context);
        RelativeLayout view = buttonHolder.rootLayout;
        // The height is 28dp converted to pixels.
        RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, Checks.dpToPx(context, 28.0f));
        // center vertically and align to the parent's end
        relativeLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
        relativeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        relativeLayoutParams.setMarginEnd(Checks.dpToPx(context, 16.0f));
        view.setLayoutParams(relativeLayoutParams);
        buttonHolder.setup();
        this.button = buttonHolder;
        // Children draw in the order added, so the title and then the divider paint above the
        // button where they overlap.
        container.addView(this.button.rootLayout);
        container.addView(this.title);
        container.addView(this.bottomView);
        // The same container the base class supplies is exposed by getLayout.
        this.layout = container;
    }

    @Override
    public final RelativeLayout getRootLayout() {
        return this.layout;
    }
}
