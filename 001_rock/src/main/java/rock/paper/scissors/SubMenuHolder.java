package rock.paper.scissors;

import android.view.View;
import android.widget.RelativeLayout;

public final class SubMenuHolder extends BaseSearchLayout {

    public final ButtonHolder button;

    public final RelativeLayout rootLayout;

    public SubMenuHolder(HostContext context) {
        super(context);

        ButtonHolder buttonHolder = new ButtonHolder(context);
        View root = buttonHolder.rootLayout;
        // The height is fixed at 28dp, and the toggle is centred
        // vertically against the parent's end edge, 16dp in.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, Checks.dpToPx(context, 28.0F));
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.setMarginEnd(Checks.dpToPx(context, 16.0F));
        root.setLayoutParams(params);
        buttonHolder.rootLayout.setPadding(Checks.dpToPx(context, 12.0F), 0,
                Checks.dpToPx(context, 12.0F), 0);
        buttonHolder.setup();
        this.button = buttonHolder;
        RelativeLayout relativeLayout = this.container;
        // Add order sets drawing order, so the divider goes last and draws above the button and
        // the title.
        relativeLayout.addView(this.button.rootLayout);
        relativeLayout.addView(title);
        relativeLayout.addView(this.bottomView);
        this.rootLayout = relativeLayout;
    }

    @Override
    public final RelativeLayout getRootLayout() {
        return rootLayout;
    }
}
