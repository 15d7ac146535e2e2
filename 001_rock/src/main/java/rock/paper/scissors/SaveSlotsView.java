/*
 * Builds a header bar on top of the inherited search layout. Two tab buttons, each 28dp high, are
 * pinned to the end edge, and then the inherited title and bottom view are added. Everything goes
 * into the inherited container, which this view also exposes as its root.
 */
package rock.paper.scissors;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

public final class SaveSlotsView extends BaseSearchLayout {

    public final RelativeLayout rootLayout;
    public final ButtonHolder readTab;
    public final ButtonHolder archiveTab;

    public SaveSlotsView(HostContext context) {
        super(context);

        ButtonHolder tab0 = new ButtonHolder(context);
        // The generated id lets the second tab be positioned relative to this one through
        // START_OF.
        tab0.rootLayout.setId(generateId());
        RelativeLayout.LayoutParams lp0 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Checks.dpToPx(context, 28));
        lp0.addRule(RelativeLayout.CENTER_VERTICAL);
        lp0.addRule(RelativeLayout.ALIGN_PARENT_END);
        lp0.setMarginEnd(Checks.dpToPx(context, 16));
        tab0.rootLayout.setLayoutParams(lp0);
        // Adds 12dp of space on each side and none above or below, so the 28dp height stays fixed.
        tab0.rootLayout.setPadding(Checks.dpToPx(context, 12), 0, Checks.dpToPx(context, 12), 0);
        tab0.setup();
        tab0.title.setText("读档");
        this.readTab = tab0;

        ButtonHolder tab1 = new ButtonHolder(context);
        tab1.rootLayout.setId(generateId());
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Checks.dpToPx(context, 28));
        lp1.addRule(RelativeLayout.CENTER_VERTICAL);
        // Places the second tab on the start side of the first one, with a 16dp end margin between
        // them.
        lp1.addRule(RelativeLayout.START_OF, this.readTab.rootLayout.getId());
        lp1.setMarginEnd(Checks.dpToPx(context, 16));
        tab1.rootLayout.setLayoutParams(lp1);
        tab1.rootLayout.setPadding(Checks.dpToPx(context, 12), 0, Checks.dpToPx(context, 12), 0);
        tab1.setup();
        tab1.title.setText("存档");
        this.archiveTab = tab1;

        // Tabs go in before the title and bottom view, so those later children draw over the tabs
        // where they overlap.
        this.container.addView(this.readTab.rootLayout);
        this.container.addView(this.archiveTab.rootLayout);
        this.container.addView(this.title);
        this.container.addView(this.bottomView);
        // rootLayout is the inherited container itself, now holding both tabs, the title and the
        // divider.
        this.rootLayout = this.container;
    }

    /**
     * Returns the same container that the constructor filled.
     */
    @Override
    public final RelativeLayout getRootLayout() {
        return this.rootLayout;
    }
}
