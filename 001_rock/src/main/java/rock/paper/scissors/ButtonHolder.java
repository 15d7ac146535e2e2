/*
 * Builds a rounded button in code: a RelativeLayout holding a centred icon and a centred
 * single-line label, both added in the constructor. A caller runs setup once to set the padding
 * and minimum width and paint the on colours. After that, show and hide repaint the button.
 * pressDown and pressUp wrap a press and change only the layout's alpha, so the colours stay as
 * they were painted.
 */
package rock.paper.scissors;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A small rounded button of a menu row with a word or an icon. show() draws it on (filled blue),
 * hide() off (grey); while pressed it is dimmed.
 */
public final class ButtonHolder {
    public final HostContext context;
    public final RelativeLayout rootLayout;
    public final TextView title;
    public final ImageView icon;

    public ButtonHolder(HostContext context) {
        this.context = context;
        this.rootLayout = new RelativeLayout(context);
        rootLayout.setId(View.generateViewId());
        this.title = new TextView(context);
        // -2 is WRAP_CONTENT, so the label is only as big as its text and CENTER_IN_PARENT keeps
        // it in the middle.
        RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(-2, -2);
        titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        title.setLayoutParams(titleParams);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(12f);
        title.setMaxLines(1);
        this.icon = new ImageView(context);
        int iconSize = Checks.dpToPx(context, 16f);
        RelativeLayout.LayoutParams iconParams = new RelativeLayout.LayoutParams(iconSize, iconSize);
        iconParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        icon.setLayoutParams(iconParams);
        // The icon starts GONE, so a button shows only its text unless a caller makes the icon
        // visible. Icon and label share the same centre.
        icon.setVisibility(View.GONE);
        rootLayout.addView(icon);
        rootLayout.addView(title);
    }

    /** Gives the button its padding and its on look. */
    public void setup() {
        int padding = Checks.dpToPx(context, 12f);
        rootLayout.setPadding(padding, 0, padding, 0);
        rootLayout.setMinimumWidth(Checks.dpToPx(context, 56f));
        show();
    }

    public void show() {
        paint("#FF62B4FF", "#FFFFFFFF");
    }

    public void hide() {
        paint("#FFEEEEEE", "#FF999999");
    }

    public void pressDown() {
        rootLayout.setAlpha(0.6f);
    }

    public void pressUp() {
        rootLayout.setAlpha(1.0f);
    }

    /**
     * Each call builds a new GradientDrawable rather than recolouring the old one. The corner
     * radius is 14dp, converted to pixels for this display.
     */
    private void paint(String background, String text) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(Color.parseColor(background));
        drawable.setCornerRadius(Checks.dp(context, 14f));
        rootLayout.setBackground(drawable);
        title.setTextColor(Color.parseColor(text));
    }
}
