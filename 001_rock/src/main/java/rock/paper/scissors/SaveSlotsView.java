package rock.paper.scissors;

import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Header with two tabs anchored to the end edge and laid out from end to start.
 */
public final class SaveSlotsView extends BaseSearchLayout {

    public final RelativeLayout rootLayout;
    public final ButtonHolder readTab;
    public final ButtonHolder archiveTab;

    public SaveSlotsView(HostContext context) {
        super(context);

        ButtonHolder tab0 = new ButtonHolder(context);
        ((RelativeLayout) tab0.layout).setId(generateId());
        RelativeLayout.LayoutParams lp0 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) Checks.dpToPx(context, 28));
        lp0.addRule(RelativeLayout.CENTER_VERTICAL);
        // The read tab takes the end edge, and the save tab sits on its start side.
        lp0.addRule(RelativeLayout.ALIGN_PARENT_END);
        lp0.setMarginEnd((int) Checks.dpToPx(context, 16));
        ((RelativeLayout) tab0.layout).setLayoutParams(lp0);
        ((RelativeLayout) tab0.layout).setPadding((int) Checks.dpToPx(context, 12), 0, (int) Checks.dpToPx(context, 12), 0);
        tab0.applyStyle();
        ((TextView) tab0.label).setText("读档");
        this.readTab = tab0;

        ButtonHolder tab1 = new ButtonHolder(context);
        ((RelativeLayout) tab1.layout).setId(generateId());
        RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                (int) Checks.dpToPx(context, 28));
        lp1.addRule(RelativeLayout.CENTER_VERTICAL);
        lp1.addRule(RelativeLayout.START_OF, ((RelativeLayout) this.readTab.layout).getId());
        // This end margin puts a 16dp gap between the two tabs.
        lp1.setMarginEnd((int) Checks.dpToPx(context, 16));
        ((RelativeLayout) tab1.layout).setLayoutParams(lp1);
        ((RelativeLayout) tab1.layout).setPadding((int) Checks.dpToPx(context, 12), 0, (int) Checks.dpToPx(context, 12), 0);
        tab1.applyStyle();
        ((TextView) tab1.label).setText("存档");
        this.archiveTab = tab1;

        this.contentContainer.addView((RelativeLayout) this.readTab.layout);
        this.contentContainer.addView((RelativeLayout) this.archiveTab.layout);
        this.contentContainer.addView(this.titleView);
        this.contentContainer.addView(this.searchBar);
        // rootLayout is the inherited container itself, now holding both tabs, the title and the
        // search bar.
        this.rootLayout = this.contentContainer;
    }

    @Override
    public final RelativeLayout getRootLayout() {
        return this.rootLayout;
    }
}
