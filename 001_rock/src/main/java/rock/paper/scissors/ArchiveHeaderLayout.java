/*
 * Builds the whole dialog view tree once, inside the constructor, and exposes the pieces callers
 * need as public final fields. Each view is created, passed through the inherited styleView, given
 * RelativeLayout parameters, and then nested: back, title and save go into a top bar, the icon and
 * input into a search bar, and the message into an empty layer. The top bar, search bar, list
 * panel and empty layer then go into the inherited root, which becomes a square card added to the
 * inherited container. Placement rests on BELOW and END_OF rules that read sibling ids, and the
 * panel and empty layer cover the same area.
 */
package rock.paper.scissors;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvoza.mod.R;

/**
 * Header dialog for the archive list: a top bar with back, title and save, then a search bar, then
 * a list panel with an empty-state layer over it. The manager of the downloaded archives uses it.
 */
public final class ArchiveHeaderLayout extends BaseHeaderView {
    public final ImageView backButton;
    public final TextView titleText;
    public final TextView saveButton;
    public final EditText searchInput;
    /**
     * The list panel and the empty layer below it get identical layout rules, so they fill the
     * same region under the search bar.
     */
    public final PanelView panelView;
    public final TextView emptyText;
    /**
     * Added to the root after the panel, so it is drawn on top of the panel wherever both are
     * visible.
     */
    public final RelativeLayout emptyLayout;
    public final RelativeLayout rootLayout;

    /**
     * Uses the inherited appContext, root and container fields, so they must already be set once
     * the super constructor returns.
     */
    public ArchiveHeaderLayout(HostContext context) {
        super(context);
        Checks.checkNotNull(context, "context");

        ImageView backView = new ImageView(context);
        this.styleView(backView);

        backView.setImageDrawable(DrawableLoader.load(context, R.mipmap.icon_back));

        // One 24dp value serves as both width and height, so the back icon is square.
        int iconSize = Checks.dpToPx(this.appContext, 24.0F);
        RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(iconSize,
                iconSize);
        // The icon sits at the start edge, centred in the 52dp top bar.
        backParams.addRule(RelativeLayout.CENTER_VERTICAL);
        backParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        backParams.setMarginStart(Checks.dpToPx(this.appContext, 16.0F));
        backView.setLayoutParams(backParams);
        this.backButton = backView;

        TextView titleView = new TextView(context);
        this.styleView(titleView);

        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // END_OF anchors on backButton's id, so the title only follows the icon if that view has
        // an id by this point.
        titleParams.addRule(RelativeLayout.END_OF, this.backButton.getId());
        titleParams.setMarginStart(Checks.dpToPx(this.appContext, 8.0F));
        titleView.setLayoutParams(titleParams);
        titleView.setTextSize(16.0F);
        titleView.setTextColor(Color.parseColor("#FF333333"));
        this.titleText = titleView;

        TextView saveView = new TextView(context);
        this.styleView(saveView);

        // The save button has a fixed 72 by 28dp size rather than wrapping its text.
        RelativeLayout.LayoutParams saveParams = new RelativeLayout.LayoutParams(Checks.dpToPx(this.appContext, 72.0F),
                Checks.dpToPx(this.appContext, 28.0F));
        saveParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // ALIGN_PARENT_END pins the save button to the end edge opposite the back icon.
        saveParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        saveParams.setMarginEnd(Checks.dpToPx(this.appContext, 16.0F));
        saveView.setLayoutParams(saveParams);
        GradientDrawable saveBackground = new GradientDrawable();
        saveBackground.setShape(GradientDrawable.RECTANGLE);
        saveBackground.setColor(Color.parseColor("#FFFFFFFF"));
        float saveRadius = Checks.dp(context, 20.0F);
        // The (int) cast drops any fraction of the float that Checks.dp returns, so the stroke
        // width is a whole number of pixels.
        saveBackground.setStroke((int) Checks.dp(context, 1.0F), Color.parseColor("#FFEEEEEE"));
        // GradientDrawable takes eight values here, an x and y radius for each of the four
        // corners, so repeating one value rounds all corners equally.
        saveBackground.setCornerRadii(new float[] {saveRadius, saveRadius, saveRadius, saveRadius, saveRadius,
                saveRadius, saveRadius, saveRadius});
        saveView.setBackground(saveBackground);
        saveView.setGravity(Gravity.CENTER);
        saveView.setTextColor(Color.parseColor("#FF666666"));
        saveView.setTextSize(12.0F);
        saveView.setText("保存存档");
        this.saveButton = saveView;

        RelativeLayout topBar = new RelativeLayout(context);
        this.styleView(topBar);

        // The top bar spans the full card width at a fixed 52dp height, and the vertical centring
        // rules of its three children refer to that height.
        RelativeLayout.LayoutParams topBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Checks.dpToPx(this.appContext, 52.0F));
        topBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topBar.setLayoutParams(topBarParams);
        topBar.addView(this.backButton);
        topBar.addView(this.titleText);
        topBar.addView(this.saveButton);

        ImageView searchIcon = new ImageView(context);
        this.styleView(searchIcon);

        RelativeLayout.LayoutParams searchIconParams = new RelativeLayout.LayoutParams(Checks.dpToPx(this.appContext, 14.0F),
                Checks.dpToPx(this.appContext, 14.0F));
        searchIconParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        searchIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // setMargins takes left, top, right and bottom, so these 16dp and 8dp gaps stay on the
        // physical left and right, unlike the start margins used above.
        searchIconParams.setMargins(Checks.dpToPx(this.appContext, 16.0F), 0, Checks.dpToPx(this.appContext, 8.0F), 0);
        searchIcon.setLayoutParams(searchIconParams);
        searchIcon.setImageDrawable(DrawableLoader.load(context, R.mipmap.icon_search));

        EditText searchText = new EditText(context);
        this.styleView(searchText);

        // With MATCH_PARENT width and the END_OF rule, the input takes the bar's width left over
        // after the icon.
        RelativeLayout.LayoutParams searchTextParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        searchTextParams.addRule(RelativeLayout.END_OF, searchIcon.getId());
        searchTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
        searchText.setLayoutParams(searchTextParams);
        searchText.setPadding(0, 0, 0, 0);
        // The text starts right after the icon.
        searchText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        // A null background removes the EditText's default underline and frame, so only the search
        // bar's grey pill shows.
        searchText.setBackground(null);
        searchText.setTextSize(14.0F);
        searchText.setHint("搜索存档名称");
        searchText.setHintTextColor(Color.parseColor("#FFCCCCCC"));
        searchText.setMaxLines(1);
        // IME_ACTION_SEARCH shows a search key on the keyboard.
        searchText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        this.searchInput = searchText;

        RelativeLayout searchBar = new RelativeLayout(context);
        this.styleView(searchBar);

        // The search bar is 32dp tall and inset 16dp on both sides, so it is 32dp narrower than
        // the card.
        RelativeLayout.LayoutParams searchBarParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Checks.dpToPx(this.appContext, 32.0F));
        searchBarParams.addRule(RelativeLayout.ALIGN_PARENT_START);
        // BELOW places the search bar under the top bar, and both must share a parent for it to
        // apply.
        searchBarParams.addRule(RelativeLayout.BELOW, topBar.getId());
        searchBarParams.setMargins(Checks.dpToPx(this.appContext, 16.0F), 0, Checks.dpToPx(this.appContext, 16.0F), 0);
        searchBar.setLayoutParams(searchBarParams);

        GradientDrawable searchBackground = new GradientDrawable();
        searchBackground.setShape(GradientDrawable.RECTANGLE);
        searchBackground.setColor(Color.parseColor("#FFF5F5F5"));
        // These radii are raw pixel values, unlike the dp-converted radii used elsewhere, so the
        // pill's rounding looks different from one screen density to another.
        searchBackground.setCornerRadii(new float[] {40.0F, 40.0F, 40.0F, 40.0F, 40.0F, 40.0F, 40.0F, 40.0F});
        searchBar.setBackground(searchBackground);
        searchBar.addView(searchIcon);
        searchBar.addView(this.searchInput);

        PanelView panel = new PanelView(context);
        this.styleView(panel);

        RelativeLayout.LayoutParams panelLayout = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // MATCH_PARENT height under the BELOW rule lets the panel fill the rest of the card below
        // the search bar, less the 4dp bottom margin.
        panelLayout.addRule(RelativeLayout.BELOW, searchBar.getId());
        panelLayout.setMargins(0, 0, 0, Checks.dpToPx(this.appContext, 4.0F));
        panel.setLayoutParams(panelLayout);
        this.panelView = panel;

        TextView panelLayoutText = new TextView(context);
        this.styleView(panelLayoutText);

        RelativeLayout.LayoutParams layoutText = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // The empty message is centred in its layer.
        layoutText.addRule(RelativeLayout.CENTER_IN_PARENT);
        panelLayoutText.setLayoutParams(layoutText);
        panelLayoutText.setGravity(Gravity.CENTER);
        panelLayoutText.setTextColor(Color.parseColor("#FF999999"));
        panelLayoutText.setTextSize(14.0F);
        this.emptyText = panelLayoutText;

        RelativeLayout textLayout = new RelativeLayout(context);
        this.styleView(textLayout);

        RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Same BELOW rule and 4dp margin as the panel, so the empty layer lines up exactly with
        // the list area.
        textLayoutParams.addRule(RelativeLayout.BELOW, searchBar.getId());
        textLayoutParams.setMargins(0, 0, 0, Checks.dpToPx(this.appContext, 4.0F));
        textLayout.setLayoutParams(textLayoutParams);
        textLayout.addView(this.emptyText);
        this.emptyLayout = textLayout;

        RelativeLayout content = this.root;
        // Square dialog sized to the screen width minus the side margins
        int size = AppHolder.screenWidth() - Checks.dpToPx(this.appContext, 32.0F);
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(size, size);
        contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        contentParams.setMargins(0, Checks.dpToPx(this.appContext, 16.0F), 0, Checks.dpToPx(this.appContext, 16.0F));
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setColor(Color.parseColor("#FFFFFFFF"));
        float cornerRadius = Checks.dp(this.appContext, 4.0F);
        shape.setCornerRadii(new float[] {cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius});
        content.setBackground(shape);
        content.setLayoutParams(contentParams);
        this.rootLayout = content;
        // The root joins the container before its own children are added; the card is centred
        // there with 16dp above and below.
        this.container.addView(this.rootLayout);

        // Children are drawn in the order added, so the empty layer, added last, is painted over
        // the panel.
        this.rootLayout.addView(topBar);
        this.rootLayout.addView(searchBar);
        this.rootLayout.addView(this.panelView);
        this.rootLayout.addView(this.emptyLayout);
    }

    @Override
    public final RelativeLayout getRootView() {
        // Returns the square card, the same object as the inherited root, rather than the outer
        // container.
        return this.rootLayout;
    }
}
