/*
 * Builds a page-style view on BaseHeaderView: a 52dp header with a back icon at the start, a title
 * placed right after it, a 16dp minimize icon at the end and a 1dp divider along the bottom, with
 * a PanelView filling the rest of the inherited root. Unlike the dialog layout, the title sits
 * beside the left icon instead of being centred. Children are created and sized first; then root
 * gets a white 4dp-rounded background and is attached to the inherited container along with the
 * header and panel.
 */
package rock.paper.scissors;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvoza.mod.R;

public final class ActivityHolder extends BaseHeaderView {
   public final ImageView leftIcon;
   public final TextView titleView;
   public final ImageView minimizeIcon;
   public final PanelView panelView;
   public final RelativeLayout rootLayout;

   public ActivityHolder(HostContext context) {
      super(context);
      ImageView backIcon = new ImageView(context);
      this.styleView(backIcon);
      backIcon.setImageDrawable(DrawableLoader.load(context, R.mipmap.icon_back));
      int backSize = Checks.dpToPx(this.appContext, 24.0F);
      RelativeLayout.LayoutParams backParams = new RelativeLayout.LayoutParams(backSize, backSize);
      // CENTER_VERTICAL plus ALIGN_PARENT_START with a 16dp start inset keeps the 24dp
      // back icon at the header's leading edge.
      backParams.addRule(RelativeLayout.CENTER_VERTICAL);
      backParams.addRule(RelativeLayout.ALIGN_PARENT_START);
      backParams.setMarginStart(Checks.dpToPx(this.appContext, 16.0F));
      backIcon.setLayoutParams(backParams);
      this.leftIcon = backIcon;

      TextView title = new TextView(context);
      this.styleView(title);
      RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      titleParams.addRule(RelativeLayout.CENTER_VERTICAL);
      // The title is placed after the view whose id leftIcon reports, vertically centred, with
      // an 8dp gap.
      titleParams.addRule(RelativeLayout.END_OF, this.leftIcon.getId());
      titleParams.setMarginStart(Checks.dpToPx(this.appContext, 8.0F));
      title.setLayoutParams(titleParams);
      title.setTextSize(16.0F);
      title.setTextColor(Color.parseColor("#FF333333"));
      title.setText("MOD\u5de5\u5177");
      this.titleView = title;

      View horizontalLine = new View(context);
      // A full-width 1dp divider; ALIGN_PARENT_BOTTOM pins it to the bottom of the header.
      RelativeLayout.LayoutParams lineParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) Checks.dp(context, 1.0F));
      lineParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
      lineParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      horizontalLine.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
      horizontalLine.setLayoutParams(lineParams);

      ImageView minimize = new ImageView(context);
      this.styleView(minimize);
      // This icon is 16dp square, smaller than the 24dp left icon, and ALIGN_PARENT_END
      // mirrors it to the end edge.
      RelativeLayout.LayoutParams minimizeParams = new RelativeLayout.LayoutParams(Checks.dpToPx(this.appContext, 16.0F), Checks.dpToPx(this.appContext, 16.0F));
      minimizeParams.addRule(RelativeLayout.CENTER_VERTICAL);
      minimizeParams.addRule(RelativeLayout.ALIGN_PARENT_END);
      minimizeParams.setMarginEnd(Checks.dpToPx(this.appContext, 16.0F));
      minimize.setLayoutParams(minimizeParams);
      minimize.setImageDrawable(DrawableLoader.load(context, R.mipmap.icon_minimize));
      this.minimizeIcon = minimize;

      RelativeLayout headerLayout = new RelativeLayout(context);
      this.styleView(headerLayout);
      // The header is 52dp tall and full width, anchored at the top by ALIGN_PARENT_TOP.
      RelativeLayout.LayoutParams headerParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, Checks.dpToPx(this.appContext, 52.0F));
      headerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      headerLayout.setLayoutParams(headerParams);
      headerLayout.addView(this.leftIcon);
      headerLayout.addView(this.titleView);
      headerLayout.addView(this.minimizeIcon);
      headerLayout.addView(horizontalLine);

      PanelView panel = new PanelView(context);
      this.styleView(panel);
      RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      // BELOW the header, with MATCH_PARENT in both directions, the panel fills what is left
      // of root and keeps 4dp of padding at its bottom.
      panelParams.addRule(RelativeLayout.BELOW, headerLayout.getId());
      panel.setLayoutParams(panelParams);
      panel.setPadding(0, 0, 0, Checks.dpToPx(this.appContext, 4.0F));
      this.panelView = panel;

      GradientDrawable background = new GradientDrawable();
      background.setShape(GradientDrawable.RECTANGLE);
      background.setColor(Color.parseColor("#FFFFFFFF"));
      float radius = Checks.dp(this.appContext, 4.0F);
      // The eight values are x/y radius pairs for the four corners, so every corner of the
      // RECTANGLE shape is rounded by 4dp.
      background.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
      root.setBackground(background);
      this.rootLayout = root;

      // The inherited container receives root first; the header and the panel are then added to
      // root in that order.
      this.container.addView(this.rootLayout);
      this.rootLayout.addView(headerLayout);
      this.rootLayout.addView(this.panelView);
   }

   @Override
   public final RelativeLayout getRootView() {
      return this.rootLayout;
   }
}
