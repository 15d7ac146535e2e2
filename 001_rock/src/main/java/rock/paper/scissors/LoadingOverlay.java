/*
 * Builds a modal loading overlay in code: a translucent backdrop, a white rounded dialog box
 * centred in it, and a centred group of a spinning ring above a message line. The constructor
 * creates the spinner and text, nests them in a RelativeLayout, then attaches the box to the
 * backdrop and the group to the box. getBackdrop and getDialogBox style the container and root
 * views inherited from BaseHeaderView and return them.
 */
package rock.paper.scissors;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.RotateDrawable;
import android.os.Build;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class LoadingOverlay extends BaseHeaderView {
  /**
   * Exposed so callers can set the message under the spinner; it starts with no text.
   */
  public final TextView messageView;

  public LoadingOverlay(HostContext context) {
    super(context);
    Checks.checkNotNull(context, "context");
    ProgressBar progressBar = new ProgressBar(context);
    styleView(progressBar);
    // The spinner is 30 dp square, with a 12 dp bottom margin separating it from the message.
    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(Checks.dpToPx(appContext, 30f), Checks.dpToPx(appContext, 30f));
    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
    layoutParams.setMargins(0, 0, 0, Checks.dpToPx(appContext, 12f));
    progressBar.setLayoutParams(layoutParams);
    progressBar.setIndeterminate(true);
    RotateDrawable rotateDrawable = new RotateDrawable();
    rotateDrawable.setPivotX(0.5f);
    rotateDrawable.setPivotY(0.5f);
    rotateDrawable.setFromDegrees(0f);
    // Rotating from 0 to 1080 degrees turns the ring three full times across the drawable's level
    // range.
    rotateDrawable.setToDegrees(1080f);
    GradientDrawable gradientDrawable = new GradientDrawable();
    gradientDrawable.setShape(GradientDrawable.RING);
    // GradientDrawable.setThickness exists only from API 29, so older devices keep the ring's
    // default thickness.
    if (Build.VERSION.SDK_INT >= 29) {
      gradientDrawable.setThickness(Checks.dpToPx(appContext, 3.5f));
    }
    // The ring fades from one blue to another, which makes its rotation visible.
    gradientDrawable.setColors(new int[]{Color.parseColor("#FF2496FF"), Color.parseColor("#FF4BC7FF")});
    gradientDrawable.setSize((int)Checks.dp(context, 30f), (int) Checks.dp(context, 30f));
    rotateDrawable.setDrawable(gradientDrawable);
    progressBar.setIndeterminateDrawable(rotateDrawable);
    TextView textView = new TextView(context);
    styleView(textView);
    // The text is sized to the message.
    RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    layoutParams2.addRule(RelativeLayout.CENTER_HORIZONTAL);
    layoutParams2.addRule(RelativeLayout.BELOW, progressBar.getId());
    textView.setLayoutParams(layoutParams2);
    textView.setTextColor(Color.parseColor("#FF666666"));
    textView.setTextSize(14f);
    messageView = textView;
    RelativeLayout relativeLayout = new RelativeLayout(context);
    styleView(relativeLayout);
    RelativeLayout.LayoutParams layoutParams3 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
    // CENTER_IN_PARENT keeps the spinner and text group centred in the dialog box.
    layoutParams3.addRule(RelativeLayout.CENTER_IN_PARENT);
    relativeLayout.setLayoutParams(layoutParams3);
    relativeLayout.addView(progressBar);
    relativeLayout.addView(messageView);
    // getDialogBox runs on both this line and the next, reapplying its size and background each
    // time. Both calls return the same root, so the box is added once and then receives the group.
    getBackdrop().addView(getDialogBox());
    getDialogBox().addView(relativeLayout);
  }
  
  public final RelativeLayout getBackdrop() {
    RelativeLayout backdropView = this.container;
    // The colour is reapplied on every call, including calls made only to fetch the container.
    backdropView.setBackgroundColor(Color.parseColor("#33000000"));
    return backdropView;
  }

  public final RelativeLayout getDialogBox() {
    RelativeLayout dialogBox = this.root;
    HostContext ctx = this.appContext;
    // Each call replaces the box's layout params with a fixed 160 by 88 dp box centred in its
    // parent.
    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Checks.dpToPx(ctx, 160f), Checks.dpToPx(ctx, 88f));
    params.addRule(RelativeLayout.CENTER_IN_PARENT);
    dialogBox.setLayoutParams(params);
    GradientDrawable drawable = new GradientDrawable();
    drawable.setShape(GradientDrawable.RECTANGLE);
    drawable.setColor(Color.parseColor("#FFFFFFFF"));
    Context context = dialogBox.getContext();
    Checks.checkNotNullExpressionValue(context, "context");
    float radius = Checks.dp(context, 4f);
    // Eight values give an x and y radius for each of the four corners, all 4 dp.
    drawable.setCornerRadii(new float[]{radius, radius, radius, radius, radius, radius, radius, radius});
    dialogBox.setBackground(drawable);
    return dialogBox;
  }

  @Override
  public final RelativeLayout getRootView() {
    return root;
  }
}
