/*
 * Builds a square white card that holds a header row (back icon, title, a hidden tutorial link and
 * a manage button), a rounded search field, and below it two panels plus an empty-state message
 * that fill the same area. The constructor creates each child, styles it through styleView,
 * positions it with RelativeLayout rules relative to siblings built before it, and keeps the views
 * callers interact with in public final fields. It then sizes and decorates the root inherited
 * from BaseHeaderView, attaches that root to container, and adds the children in top-to-bottom
 * order. titleView and emptyText get no text here, so callers fill them after construction.
 * getRootView hands back that same root.
 */
package rock.paper.scissors;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvoza.mod.R;

public final class ArchiveSearchHeaderView extends BaseHeaderView {
  /**
   * The same object as the inherited root, kept under its own name so getRootView can return it.
   */
  public final RelativeLayout rootLayout;

  public final ImageView backIcon;
  public final TextView titleView;
  public final TextView manageButton;
  /**
   * Single-line input whose keyboard action includes search, so callers can listen for that action
   * to run a query.
   */
  public final EditText searchInput;
  /**
   * Starts as GONE, so the header shows only back icon, title and manage button until a caller
   * makes it visible.
   */
  public final LinearLayout tutorialLayout;
  public final PanelView firstPanel;
  /**
   * Sized MATCH_PARENT below firstPanel, so it takes all card height left under the search row,
   * less a 4dp bottom margin.
   */
  public final PanelView contentPanel;
  public final TextView emptyText;
  /**
   * Covers the same area as contentPanel; because it is added after it, it draws on top whenever
   * it is visible.
   */
  public final RelativeLayout emptyContainer;

  /**
   * Every view is built and wired in this constructor; once it returns, the card is already
   * attached to container and fully populated.
   */
  public ArchiveSearchHeaderView(HostContext context) {
    super(context);
    // The check comes after super(context) because Java requires the super call first, so a null
    // context reaches the base constructor before this check runs.
    Checks.checkNotNull(context, "context");

    final ImageView backIcon = new ImageView(context);
    styleView(backIcon);
    backIcon.setImageDrawable(DrawableLoader.load(context, R.mipmap.icon_back));
    final RelativeLayout.LayoutParams backParams =
        new RelativeLayout.LayoutParams(
            Checks.dpToPx(appContext, 24.0f), Checks.dpToPx(appContext, 24.0f));
    backParams.addRule(RelativeLayout.CENTER_VERTICAL);
    backParams.addRule(RelativeLayout.ALIGN_PARENT_START);
    // Start-based rules and margins mirror the layout for right-to-left locales.
    backParams.setMarginStart(Checks.dpToPx(appContext, 16.0f));
    backIcon.setLayoutParams(backParams);
    this.backIcon = backIcon;

    final TextView titleView = new TextView(context);
    styleView(titleView);
    final RelativeLayout.LayoutParams titleParams =
        new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
    // Places the title after the back icon using the id it holds at this point, which is why the
    // back icon is built first.
    titleParams.addRule(RelativeLayout.END_OF, this.backIcon.getId());
    titleParams.setMarginStart(Checks.dpToPx(appContext, 8.0f));
    titleView.setLayoutParams(titleParams);
    titleView.setTextSize(16.0f);
    titleView.setTextColor(Color.parseColor("#FF333333"));
    this.titleView = titleView;

    final LinearLayout tutorialLayout = new LinearLayout(context);
    styleView(tutorialLayout);
    tutorialLayout.setVisibility(View.GONE);
    final RelativeLayout.LayoutParams tutorialParams =
        new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    tutorialParams.addRule(RelativeLayout.CENTER_VERTICAL);
    // Anchored after the title, so the tutorial link follows the title text rather than a fixed
    // position.
    tutorialParams.addRule(RelativeLayout.END_OF, this.titleView.getId());
    tutorialParams.setMarginStart(Checks.dpToPx(appContext, 8.0f));
    tutorialLayout.setLayoutParams(tutorialParams);
    tutorialLayout.setOrientation(LinearLayout.HORIZONTAL);
    tutorialLayout.setGravity(Gravity.CENTER_VERTICAL);

    final ImageView tutorialIcon = new ImageView(context);
    styleView(tutorialIcon);
    tutorialIcon.setImageDrawable(DrawableLoader.load(context, R.mipmap.icon_tutorial));
    final LinearLayout.LayoutParams tutorialIconParams =
        new LinearLayout.LayoutParams(
            Checks.dpToPx(appContext, 12.0f), Checks.dpToPx(appContext, 12.0f));
    // LinearLayout params because this icon lives inside the horizontal tutorialLayout, not the
    // header RelativeLayout.
    tutorialIcon.setLayoutParams(tutorialIconParams);

    final TextView tutorialText = new TextView(context);
    styleView(tutorialText);
    final RelativeLayout.LayoutParams tutorialTextParams =
        new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    tutorialTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
    tutorialTextParams.addRule(RelativeLayout.END_OF, this.titleView.getId());
    tutorialTextParams.setMarginStart(Checks.dpToPx(appContext, 2.0f));
    tutorialText.setLayoutParams(tutorialTextParams);
    tutorialText.setTextSize(12.0f);
    tutorialText.setTextColor(Color.parseColor("#FF666666"));
    tutorialText.setText("教程");

    tutorialLayout.addView(tutorialIcon);
    tutorialLayout.addView(tutorialText);
    this.tutorialLayout = tutorialLayout;

    final TextView manageButton = new TextView(context);
    styleView(manageButton);
    final RelativeLayout.LayoutParams manageParams =
        new RelativeLayout.LayoutParams(
            Checks.dpToPx(appContext, 72.0f), Checks.dpToPx(appContext, 28.0f));
    manageParams.addRule(RelativeLayout.CENTER_VERTICAL);
    manageParams.addRule(RelativeLayout.ALIGN_PARENT_END);
    manageParams.setMarginEnd(Checks.dpToPx(appContext, 16.0f));
    manageButton.setLayoutParams(manageParams);
    final GradientDrawable manageBg = new GradientDrawable();
    manageBg.setShape(GradientDrawable.RECTANGLE);
    manageBg.setColor(Color.parseColor("#FFFFFFFF"));
    // Checks.dp returns a float used as a pixel radius, while dpToPx returns an int used for sizes
    // and margins.
    final float manageRadius = Checks.dp(context, 20.0f);
    manageBg.setStroke((int) Checks.dp(context, 1.0f), Color.parseColor("#FFEEEEEE"));
    // GradientDrawable takes eight values, an x and y radius for each corner in turn, so repeating
    // one value gives equal rounding at all four corners.
    manageBg.setCornerRadii(new float[] {
        manageRadius, manageRadius, manageRadius, manageRadius,
        manageRadius, manageRadius, manageRadius, manageRadius});
    manageButton.setBackground(manageBg);
    manageButton.setGravity(Gravity.CENTER);
    manageButton.setTextColor(Color.parseColor("#FF666666"));
    manageButton.setTextSize(12.0f);
    manageButton.setText("管理模组");
    this.manageButton = manageButton;

    // A fixed 52dp bar pinned to the top of the card, which the search box is anchored below.
    final RelativeLayout headerLayout = new RelativeLayout(context);
    styleView(headerLayout);
    final RelativeLayout.LayoutParams headerLayoutParams =
        new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, Checks.dpToPx(appContext, 52.0f));
    headerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
    headerLayout.setLayoutParams(headerLayoutParams);

    headerLayout.addView(this.backIcon);
    headerLayout.addView(this.titleView);
    headerLayout.addView(this.tutorialLayout);
    headerLayout.addView(this.manageButton);

    final ImageView searchIcon = new ImageView(context);
    styleView(searchIcon);
    final RelativeLayout.LayoutParams searchIconParams =
        new RelativeLayout.LayoutParams(
            Checks.dpToPx(appContext, 14.0f), Checks.dpToPx(appContext, 14.0f));
    searchIconParams.addRule(RelativeLayout.ALIGN_PARENT_START);
    searchIconParams.addRule(RelativeLayout.CENTER_VERTICAL);
    // setMargins order is left, top, right, bottom, so this gives 16dp before the icon and 8dp
    // between it and the input.
    searchIconParams.setMargins(
        Checks.dpToPx(appContext, 16.0f),
        0,
        Checks.dpToPx(appContext, 8.0f),
        0);
    searchIcon.setLayoutParams(searchIconParams);
    searchIcon.setImageDrawable(DrawableLoader.load(context, R.mipmap.icon_search));

    final EditText searchInput = new EditText(context);
    styleView(searchInput);
    final RelativeLayout.LayoutParams inputParams =
        new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    inputParams.addRule(RelativeLayout.END_OF, searchIcon.getId());
    inputParams.addRule(RelativeLayout.CENTER_VERTICAL);
    searchInput.setLayoutParams(inputParams);
    // Clearing padding and background drops the default EditText frame and inset, so the text sits
    // inside the grey rounded box instead.
    searchInput.setPadding(0, 0, 0, 0);
    searchInput.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    searchInput.setBackground(null);
    searchInput.setTextSize(14.0f);
    searchInput.setHint("搜索存档名称");
    searchInput.setHintTextColor(Color.parseColor("#FFCCCCCC"));
    searchInput.setSingleLine(true);
    searchInput.setMaxLines(1);
    // OR-ing keeps any IME flags already set and adds the search action.
    searchInput.setImeOptions(searchInput.getImeOptions() | EditorInfo.IME_ACTION_SEARCH);
    this.searchInput = searchInput;

    final RelativeLayout searchBox = new RelativeLayout(context);
    styleView(searchBox);
    final RelativeLayout.LayoutParams searchBoxParams =
        new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, Checks.dpToPx(appContext, 32.0f));
    searchBoxParams.addRule(RelativeLayout.ALIGN_PARENT_START);
    // BELOW the header id makes the search box the second row; its 32dp height with 16dp side
    // margins sets its width from the card's.
    searchBoxParams.addRule(RelativeLayout.BELOW, headerLayout.getId());
    searchBoxParams.setMargins(
        Checks.dpToPx(appContext, 16.0f),
        0,
        Checks.dpToPx(appContext, 16.0f),
        0);
    searchBox.setLayoutParams(searchBoxParams);

    final GradientDrawable searchBg = new GradientDrawable();
    searchBg.setShape(GradientDrawable.RECTANGLE);
    searchBg.setColor(Color.parseColor("#FFF5F5F5"));
    // These radii are plain numbers, not passed through dp or dpToPx like the other sizes, so the
    // rounding stays the same pixel count on every screen density.
    searchBg.setCornerRadii(new float[] {40.0f, 40.0f, 40.0f, 40.0f, 40.0f, 40.0f, 40.0f, 40.0f});
    searchBox.setBackground(searchBg);

    searchBox.addView(searchIcon);
    searchBox.addView(searchInput);

    final PanelView firstPanel = new PanelView(context);
    styleView(firstPanel);
    final RelativeLayout.LayoutParams firstPanelParams =
        new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, Checks.dpToPx(appContext, 40.0f));
    // A fixed 40dp row with 8dp side insets that sits directly under the search box; both
    // contentPanel and emptyContainer are anchored below it.
    firstPanelParams.addRule(RelativeLayout.BELOW, searchBox.getId());
    firstPanelParams.setMargins(
        Checks.dpToPx(appContext, 8.0f),
        0,
        Checks.dpToPx(appContext, 8.0f),
        0);
    firstPanel.setLayoutParams(firstPanelParams);
    this.firstPanel = firstPanel;

    final PanelView contentPanel = new PanelView(context);
    styleView(contentPanel);
    final RelativeLayout.LayoutParams contentPanelParams =
        new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    contentPanelParams.addRule(RelativeLayout.BELOW, this.firstPanel.getId());
    contentPanelParams.setMargins(
        0,
        0,
        0,
        Checks.dpToPx(appContext, 4.0f));
    contentPanel.setLayoutParams(contentPanelParams);
    this.contentPanel = contentPanel;

    final TextView emptyText = new TextView(context);
    styleView(emptyText);
    final RelativeLayout.LayoutParams emptyTextParams =
        new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    emptyTextParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    emptyText.setLayoutParams(emptyTextParams);
    emptyText.setTextColor(Color.parseColor("#FF999999"));
    emptyText.setTextSize(14.0f);
    this.emptyText = emptyText;

    final RelativeLayout emptyContainer = new RelativeLayout(context);
    styleView(emptyContainer);
    final RelativeLayout.LayoutParams emptyContainerParams =
        new RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
    // Uses the same BELOW rule as contentPanel, so the empty message is centred in the area the
    // content would fill.
    emptyContainerParams.addRule(RelativeLayout.BELOW, this.firstPanel.getId());
    emptyContainer.setLayoutParams(emptyContainerParams);
    emptyContainer.addView(this.emptyText);
    this.emptyContainer = emptyContainer;

    // The card reuses the base class layout rather than creating a new one, so getRootView
    // returns the same object that BaseHeaderView holds.
    final RelativeLayout rootLayout = this.root;
    // Width and height are both the screen width minus 32dp, making the card square; for example,
    // if dpToPx(32) returns 96 on a 1080-pixel-wide screen, the card is 984 by 984 pixels.
    final int size = AppHolder.screenWidth() - Checks.dpToPx(appContext, 32.0f);
    final RelativeLayout.LayoutParams rootParams =
        new RelativeLayout.LayoutParams(
            size,
            size);
    // Centred in its parent, with 16dp top and bottom margins set below that keep it off the
    // edges.
    rootParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    rootParams.setMargins(
        0,
        Checks.dpToPx(appContext, 16.0f),
        0,
        Checks.dpToPx(appContext, 16.0f));
    final GradientDrawable rootBg = new GradientDrawable();
    rootBg.setShape(GradientDrawable.RECTANGLE);
    rootBg.setColor(Color.parseColor("#FFFFFFFF"));
    final float rootRadius = Checks.dp(appContext, 4.0f);
    rootBg.setCornerRadii(new float[] {
        rootRadius, rootRadius, rootRadius, rootRadius,
        rootRadius, rootRadius, rootRadius, rootRadius});
    // Background and params are set on the inherited root, replacing whatever the base class gave
    // it.
    rootLayout.setBackground(rootBg);
    rootLayout.setLayoutParams(rootParams);
    this.rootLayout = rootLayout;
    // The card is attached to the container before its children are added. The children are added
    // right after, within this constructor.
    container.addView(this.rootLayout);

    // Adding order is also drawing order, so later children such as emptyContainer paint over
    // earlier ones where they overlap.
    rootLayout.addView(headerLayout);
    rootLayout.addView(searchBox);
    rootLayout.addView(this.firstPanel);
    rootLayout.addView(this.contentPanel);
    rootLayout.addView(this.emptyContainer);
  }

  @Override
  public final RelativeLayout getRootView() {
    // Same object as the inherited root, so callers and BaseHeaderView see one view tree.
    return rootLayout;
  }
}
