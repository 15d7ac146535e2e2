package rock.paper.scissors;

import android.view.View;
import android.widget.RelativeLayout;

public final class SubMenuHolder extends BaseSearchLayout {

    public final ButtonHolder toggle;

    public final RelativeLayout container;

    public SubMenuHolder(HostContext context) {
        super(context);

        ButtonHolder buttonHolder = new ButtonHolder(context);
        View root = (RelativeLayout) buttonHolder.root;
        // Width -2 is WRAP_CONTENT. The height is fixed at 28dp, and the toggle is centred
        // vertically against the parent's end edge, 16dp in.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2, (int) Checks.dpToPx(context, 28.0F));
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_END);
        params.setMarginEnd((int) Checks.dpToPx(context, 16.0F));
        root.setLayoutParams(params);
        ((RelativeLayout) buttonHolder.root).setPadding((int) Checks.dpToPx(context, 12.0F), 0,
                (int) Checks.dpToPx(context, 12.0F), 0);
        buttonHolder.setup();
        this.toggle = buttonHolder;
        RelativeLayout relativeLayout = this.layout;
        // Add order sets drawing order, so the overlay goes last and draws above the toggle and
        // the content.
        relativeLayout.addView((RelativeLayout) this.toggle.root);
        relativeLayout.addView(contentView);
        relativeLayout.addView(this.overlayView);
        this.container = relativeLayout;
    }

    @Override
    public final RelativeLayout getContainer() {
        return container;
    }
}
