package rock.paper.scissors;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
    public final PanelView panelView;
    public final TextView emptyText;
    public final RelativeLayout emptyLayout;
    public final RelativeLayout rootLayout;

    public ArchiveHeaderLayout(HostContext context) {
        super(context);
        Checks.checkNotNull(context, "context");

        ImageView backView = new ImageView(context);
        this.styleView(backView);

        backView.setImageDrawable(DrawableLoader.load(context, R.mipmap.icon_back));

        int iconSize = Checks.dpToPx(this.appContext, 24.0F);
        RelativeLayout.LayoutParams backIcon = new RelativeLayout.LayoutParams(iconSize,
                iconSize);
        // Rule 15 is CENTER_VERTICAL and rule 20 is ALIGN_PARENT_START, so the icon sits at the
        // start edge, centred in the 52dp top bar.
        backIcon.addRule(15);
        backIcon.addRule(20);
        backIcon.setMarginStart(Checks.dpToPx(this.appContext, 16.0F));
        backView.setLayoutParams(backIcon);
        this.backButton = backView;

        TextView titleView = new TextView(context);
        this.styleView(titleView);

        RelativeLayout.LayoutParams backIcon2 = new RelativeLayout.LayoutParams(-2, -2);
        backIcon2.addRule(15);
        // Rule 17 is END_OF and anchors on backButton's id, so the title only follows the icon if
        // that view has an id by this point.
        backIcon2.addRule(17, this.backButton.getId());
        backIcon2.setMarginStart(Checks.dpToPx(this.appContext, 8.0F));
        titleView.setLayoutParams(backIcon2);
        titleView.setTextSize(16.0F);
        titleView.setTextColor(Color.parseColor("#FF333333"));
        this.titleText = titleView;

        TextView saveView = new TextView(context);
        this.styleView(saveView);

        RelativeLayout.LayoutParams saveParams = new RelativeLayout.LayoutParams(Checks.dpToPx(this.appContext, 72.0F),
                Checks.dpToPx(this.appContext, 28.0F));
        saveParams.addRule(15);
        // Rule 21 is ALIGN_PARENT_END, which pins the save button to the end edge opposite the
        // back icon.
        saveParams.addRule(21);
        saveParams.setMarginEnd(Checks.dpToPx(this.appContext, 16.0F));
        saveView.setLayoutParams(saveParams);
        GradientDrawable saveBackground = new GradientDrawable();
        saveBackground.setShape(0);
        saveBackground.setColor(Color.parseColor("#FFFFFFFF"));
        float saveRadius = Checks.dpToPxFloat(context, 20.0F);
        saveBackground.setStroke((int) Checks.dpToPxFloat(context, 1.0F), Color.parseColor("#FFEEEEEE"));
        // The array holds an x and a y radius for each of the four corners, so all eight entries
        // must be set.
        saveBackground.setCornerRadii(new float[] {saveRadius, saveRadius, saveRadius, saveRadius, saveRadius,
                saveRadius, saveRadius, saveRadius});
        saveView.setBackground(saveBackground);
        // Gravity 17 is CENTER.
        saveView.setGravity(17);
        saveView.setTextColor(Color.parseColor("#FF666666"));
        saveView.setTextSize(12.0F);
        saveView.setText("保存存档");
        this.saveButton = saveView;

        RelativeLayout topBar = new RelativeLayout(context);
        this.styleView(topBar);

        // Width -1 is MATCH_PARENT and rule 10 is ALIGN_PARENT_TOP.
        RelativeLayout.LayoutParams searchTopView = new RelativeLayout.LayoutParams(-1, Checks.dpToPx(this.appContext, 52.0F));
        searchTopView.addRule(10);
        topBar.setLayoutParams(searchTopView);
        topBar.addView(this.backButton);
        topBar.addView(this.titleText);
        topBar.addView(this.saveButton);

        ImageView searchIcon = new ImageView(context);
        this.styleView(searchIcon);

        RelativeLayout.LayoutParams searchImage = new RelativeLayout.LayoutParams(Checks.dpToPx(this.appContext, 14.0F),
                Checks.dpToPx(this.appContext, 14.0F));
        searchImage.addRule(20);
        searchImage.addRule(15);
        searchImage.setMargins(Checks.dpToPx(this.appContext, 16.0F), 0, Checks.dpToPx(this.appContext, 8.0F), 0);
        searchIcon.setLayoutParams(searchImage);
        searchIcon.setImageDrawable(DrawableLoader.load(context, R.mipmap.icon_search));

        EditText searchText = new EditText(context);
        this.styleView(searchText);

        RelativeLayout.LayoutParams searchEditText = new RelativeLayout.LayoutParams(-1, -1);
        searchEditText.addRule(17, searchIcon.getId());
        searchEditText.addRule(15);
        searchText.setLayoutParams(searchEditText);
        searchText.setPadding(0, 0, 0, 0);
        // Gravity 8388627 is START combined with CENTER_VERTICAL, so text starts right after the
        // icon.
        searchText.setGravity(8388627);
        searchText.setBackground(null);
        searchText.setTextSize(14.0F);
        searchText.setHint("搜索存档名称");
        searchText.setHintTextColor(Color.parseColor("#FFCCCCCC"));
        searchText.setMaxLines(1);
        // Action 3 is IME_ACTION_SEARCH, which shows a search key on the keyboard.
        searchText.setImeOptions(3);
        this.searchInput = searchText;

        RelativeLayout searchTitle = new RelativeLayout(context);
        this.styleView(searchTitle);

        RelativeLayout.LayoutParams searchBarParams = new RelativeLayout.LayoutParams(-1, Checks.dpToPx(this.appContext, 32.0F));
        searchBarParams.addRule(20);
        // Rule 3 is BELOW. It places the search bar under the top bar, and both must share a
        // parent for it to apply.
        searchBarParams.addRule(3, topBar.getId());
        searchBarParams.setMargins(Checks.dpToPx(this.appContext, 16.0F), 0, Checks.dpToPx(this.appContext, 16.0F), 0);
        searchTitle.setLayoutParams(searchBarParams);

        GradientDrawable gd4 = new GradientDrawable();
        gd4.setShape(0);
        gd4.setColor(Color.parseColor("#FFF5F5F5"));
        // These radii are raw pixels, not dp, unlike the other sizes here.
        gd4.setCornerRadii(new float[] {40.0F, 40.0F, 40.0F, 40.0F, 40.0F, 40.0F, 40.0F, 40.0F});
        searchTitle.setBackground(gd4);
        searchTitle.addView(searchIcon);
        searchTitle.addView(this.searchInput);

        PanelView panel = new PanelView(context);
        this.styleView(panel);

        // The panel is MATCH_PARENT in both directions. The BELOW rule makes it fill the space
        // left under the search bar.
        RelativeLayout.LayoutParams panelLayout = new RelativeLayout.LayoutParams(-1, -1);
        panelLayout.addRule(3, searchTitle.getId());
        panelLayout.setMargins(0, 0, 0, Checks.dpToPx(this.appContext, 4.0F));
        panel.setLayoutParams(panelLayout);
        this.panelView = panel;

        TextView panelLayoutText = new TextView(context);
        this.styleView(panelLayoutText);

        RelativeLayout.LayoutParams layoutText = new RelativeLayout.LayoutParams(-2, -2);
        // Rule 13 is CENTER_IN_PARENT, so the empty message is centred in its layer.
        layoutText.addRule(13);
        panelLayoutText.setLayoutParams(layoutText);
        panelLayoutText.setGravity(17);
        panelLayoutText.setTextColor(Color.parseColor("#FF999999"));
        panelLayoutText.setTextSize(14.0F);
        this.emptyText = panelLayoutText;

        RelativeLayout textLayout = new RelativeLayout(context);
        this.styleView(textLayout);

        RelativeLayout.LayoutParams textLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
        // This uses the same rule and margins as the panel, so the empty layer covers exactly the
        // list area.
        textLayoutParams.addRule(3, searchTitle.getId());
        textLayoutParams.setMargins(0, 0, 0, Checks.dpToPx(this.appContext, 4.0F));
        textLayout.setLayoutParams(textLayoutParams);
        textLayout.addView(this.emptyText);
        this.emptyLayout = textLayout;

        RelativeLayout content = this.root;
        // Square dialog sized to the screen width minus the side margins
        int size = AppHolder.screenWidth() - Checks.dpToPx(this.appContext, 32.0F);
        // For example, a 1080px-wide screen at density 3 gives 1080 - 96 = 984px per side.
        RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(size, size);
        contentParams.addRule(13);
        contentParams.setMargins(0, Checks.dpToPx(this.appContext, 16.0F), 0, Checks.dpToPx(this.appContext, 16.0F));
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(0);
        shape.setColor(Color.parseColor("#FFFFFFFF"));
        float cornerRadius = Checks.dpToPxFloat(this.appContext, 4.0F);
        shape.setCornerRadii(new float[] {cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius});
        content.setBackground(shape);
        content.setLayoutParams(contentParams);
        this.rootLayout = content;
        this.container.addView(this.rootLayout);

        // Add order sets drawing order. The empty layer is added last, so it draws over the panel
        // when both are visible.
        this.rootLayout.addView(topBar);
        this.rootLayout.addView(searchTitle);
        this.rootLayout.addView(this.panelView);
        this.rootLayout.addView(this.emptyLayout);
    }

    @Override
    public final RelativeLayout getRootView() {
        return this.rootLayout;
    }
}
