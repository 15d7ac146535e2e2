/*
 * Builds a dialog-style view tree on top of BaseHeaderView: a 53dp header row and a PanelView
 * filling the space under it, both placed inside the inherited root RelativeLayout, which gets a
 * white background with 4dp rounded corners. The constructor creates and sizes every child through
 * Checks.dpToPx, and only at the end attaches root to the inherited container and the header and
 * panel to root. The icons, title and panel stay in public final fields so callers can attach
 * listeners or content after construction, and getRootView hands back that root.
 */
package rock.paper.scissors;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvoza.mod.R;

public final class DialogBinding extends BaseHeaderView {
   public final ImageView leftIcon;
   public final TextView titleView;
   public final ImageView minimizeIcon;
   public final PanelView panelView;
   public final RelativeLayout rootLayout;

   public DialogBinding(HostContext context) {
      super(context);
      ImageView settingIcon = new ImageView(context);
      this.styleView(settingIcon);
      settingIcon.setImageDrawable(DrawableLoader.load(context, R.mipmap.icon_setting));
      int settingSize = Checks.dpToPx(this.appContext, 24.0F);
      RelativeLayout.LayoutParams settingParams = new RelativeLayout.LayoutParams(settingSize, settingSize);
      // The square 24dp icon sits vertically centred at the header's start edge, inset by a 16dp
      // start margin.
      settingParams.addRule(RelativeLayout.CENTER_VERTICAL);
      settingParams.addRule(RelativeLayout.ALIGN_PARENT_START);
      settingParams.setMarginStart(Checks.dpToPx(this.appContext, 16.0F));
      settingIcon.setLayoutParams(settingParams);
      this.leftIcon = settingIcon;

      ImageView logo = new ImageView(context);
      this.styleView(logo);
      logo.setImageDrawable(DrawableLoader.load(context, R.mipmap.icon_logo));
      int logoSize = Checks.dpToPx(this.appContext, 24.0F);
      // LinearLayout params are used because the logo is a child of the horizontal leftLayout, not
      // of the header RelativeLayout.
      logo.setLayoutParams(new LinearLayout.LayoutParams(logoSize, logoSize));

      TextView title = new TextView(context);
      this.styleView(title);
      // The 8dp start margin separates the title from the logo in the same row.
      ViewGroup.MarginLayoutParams titleParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      titleParams.setMarginStart(Checks.dpToPx(this.appContext, 8.0F));
      title.setLayoutParams(titleParams);
      title.setTextSize(16.0F);
      title.setTextColor(Color.parseColor("#FF333333"));
      title.setText("MOD\u5de5\u5177");
      this.titleView = title;

      LinearLayout leftLayout = new LinearLayout(context);
      this.styleView(leftLayout);
      // HORIZONTAL puts logo and title side by side; CENTER_IN_PARENT centres that pair in the
      // header independently of the side icons.
      leftLayout.setOrientation(LinearLayout.HORIZONTAL);
      RelativeLayout.LayoutParams leftLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      leftLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      leftLayout.setLayoutParams(leftLayoutParams);
      // The logo is added before the title so it comes first in the row.
      leftLayout.addView(logo);
      leftLayout.addView(this.titleView);

      ImageView minimize = new ImageView(context);
      this.styleView(minimize);
      // Same 24dp size and vertical centring as the left icon, but ALIGN_PARENT_END with
      // a 16dp end margin mirrors it on the opposite side.
      RelativeLayout.LayoutParams minimizeParams = new RelativeLayout.LayoutParams(Checks.dpToPx(this.appContext, 24.0F), Checks.dpToPx(this.appContext, 24.0F));
      minimizeParams.addRule(RelativeLayout.CENTER_VERTICAL);
      minimizeParams.addRule(RelativeLayout.ALIGN_PARENT_END);
      minimizeParams.setMarginEnd(Checks.dpToPx(this.appContext, 16.0F));
      minimize.setLayoutParams(minimizeParams);
      minimize.setImageDrawable(DrawableLoader.load(context, R.mipmap.icon_minimize));
      this.minimizeIcon = minimize;

      View horizontalLine = new View(context);
      // A full-width 1dp divider whose float size is truncated by the int cast; it is centred
      // horizontally and ALIGN_PARENT_BOTTOM pins it to the header's bottom edge.
      RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) Checks.dp(context, 1.0F));
      lineParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
      lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      horizontalLine.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
      horizontalLine.setLayoutParams(lineParams);

      RelativeLayout headerLayout = new RelativeLayout(context);
      this.styleView(headerLayout);
      // The header fills the width at a fixed 53dp height, and ALIGN_PARENT_TOP anchors
      // it to the top of root.
      RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Checks.dpToPx(this.appContext, 53.0F));
      headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      headerLayout.setLayoutParams(headerParams);
      // Children are drawn in the order they are added, so the divider is drawn last, over
      // anything it overlaps.
      headerLayout.addView(this.leftIcon);
      headerLayout.addView(leftLayout);
      headerLayout.addView(this.minimizeIcon);
      headerLayout.addView(horizontalLine);

      PanelView panel = new PanelView(context);
      this.styleView(panel);
      RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      // The panel takes the area under the view whose id headerLayout reports,
      // with 4dp of padding at its bottom.
      panelParams.addRule(RelativeLayout.BELOW, headerLayout.getId());
      panel.setLayoutParams(panelParams);
      panel.setPadding(0, 0, 0, Checks.dpToPx(this.appContext, 4.0F));
      this.panelView = panel;

      // The eight-entry radii array holds x and y radii for the four
      // corners, so every corner gets the same 4dp rounding.
      GradientDrawable background = new GradientDrawable();
      background.setShape(GradientDrawable.RECTANGLE);
      background.setColor(Color.parseColor("#FFFFFFFF"));
      float radius = Checks.dp(this.appContext, 4.0F);
      background.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
      root.setBackground(background);
      this.rootLayout = root;

      // Root goes into the inherited container first, then the header and the panel are added to
      // root in that order.
      this.container.addView(this.rootLayout);
      this.rootLayout.addView(headerLayout);
      this.rootLayout.addView(this.panelView);
   }

   /**
    * Returns the same RelativeLayout as the inherited root field, held here as rootLayout.
    */
   @Override
   public final RelativeLayout getRootView() {
      return this.rootLayout;
   }
}
