/*
 * Builds an update prompt card entirely in code: a header image, a fixed-height scrollable text
 * area, a checkbox and a bar with exit and update buttons, stacked in a ConstraintContainer that
 * is centered in a match-parent FrameLayout. The constructor creates each view directly, except
 * the checkbox, which comes from checkBoxHolder through getCheckBox. Every view is kept in a
 * public final field, so callers can set the content text and attach listeners. The construction
 * order matters, because later views read the ids of earlier ones.
 */
package rock.paper.scissors;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solvoza.mod.R;

public final class UpdatePromptLayout extends BaseHeaderView {
    public final ImageView headerImage;
    public final TextView contentText;
    public final ScrollView scrollView;
    public final TextView exitButton;
    public final TextView updateButton;
    public final LazyValue checkBoxHolder;
    public final LinearLayout buttonBar;
    public final FrameLayout rootLayout;

    public UpdatePromptLayout(HostContext hostContext) {
        super(hostContext);
        Checks.checkNotNullParameter(hostContext, "context");
        ImageView imageView = new ImageView(hostContext);
        styleView(imageView);
        imageView.setImageDrawable(DrawableLoader.load(hostContext, R.mipmap.icon_update_header));
        // Both sides go through Checks.dp; the width is the same value, 300, that is later given
        // to the card's width, so the image spans the whole card.
        SizedLayoutParams sizedLayoutParams = new SizedLayoutParams((int) Checks.dp(hostContext, 300.0f), (int) Checks.dp(hostContext, 140.0f));
        sizedLayoutParams.leftMargin = 0;
        sizedLayoutParams.topMargin = 0;
        sizedLayoutParams.rightMargin = 0;
        imageView.setLayoutParams(sizedLayoutParams);
        this.headerImage = imageView;
        TextView textView = new TextView(hostContext);
        styleView(textView);
        textView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        int verticalPadding = (int) Checks.dp(hostContext, 12.0f);
        int horizontalPadding = (int) Checks.dp(hostContext, 24.0f);
        // Adds the Checks.dp of 8 as extra space between lines; the multiplier of 1.0 leaves the
        // font's own line height unchanged.
        textView.setLineSpacing(Checks.dp(hostContext, 8.0f), 1.0f);
        // setPadding takes left, top, right, bottom, so the 24 value goes on both sides and the 12
        // value on the top and bottom.
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        textView.setTextColor(Color.parseColor("#666666"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        // Without font padding, the text's top and bottom line up with the padding set above and
        // add no extra gap.
        textView.setIncludeFontPadding(false);
        this.contentText = textView;
        ScrollView scrollView = new ScrollView(hostContext);
        styleView(scrollView);
        // The text area gets a fixed height rather than wrap_content, so longer text scrolls
        // inside it and the card does not grow.
        int scrollHeight = (int) Checks.dp(hostContext, 90.0f);
        SizedLayoutParams sizedLayoutParams2 = new SizedLayoutParams(SizedLayoutParams.MATCH_PARENT, scrollHeight);
        sizedLayoutParams2.anchorId = this.headerImage.getId();
        sizedLayoutParams2.topMargin = 0;
        sizedLayoutParams2.rightMargin = 0;
        scrollView.setLayoutParams(sizedLayoutParams2);
        // Posted rather than run now, so it runs on a later turn of the UI thread, after this
        // constructor has returned. It receives the text view, this layout, the context and the
        // scroll view it may adjust.
        this.contentText.post(new ScrollFitRunnable(this.contentText, this, hostContext, scrollView));
        scrollView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        // A ScrollView takes a single direct child, so the text view is its whole content.
        scrollView.addView(this.contentText);
        this.scrollView = scrollView;
        TextView textView2 = new TextView(hostContext);
        styleView(textView2);
        // A width of 0 with a weight of 1 on both buttons makes the horizontal bar split its free
        // width equally. That free width is the bar's width minus its side padding and this
        // button's right margin.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, (int) Checks.dp(hostContext, 40.0f));
        layoutParams.weight = 1.0f;
        layoutParams.rightMargin = (int) Checks.dp(hostContext, 16.0f);
        textView2.setLayoutParams(layoutParams);
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        // Only a 1-unit outline is drawn and no fill color is set, unlike the update button, which
        // has a solid fill.
        gradientDrawable.setStroke((int) Checks.dp(hostContext, 1.0f), Color.parseColor("#EEEEEE"));
        // setCornerRadius takes raw pixels, so this 24 is not passed through Checks.dp like the
        // other sizes.
        gradientDrawable.setCornerRadius(24.0f);
        textView2.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        textView2.setIncludeFontPadding(false);
        textView2.setGravity(Gravity.CENTER);
        // The leading 7F is the alpha byte, which makes the label black at roughly half opacity.
        textView2.setTextColor(Color.parseColor("#7F000000"));
        textView2.setBackground(gradientDrawable);
        textView2.setText("退出");
        this.exitButton = textView2;
        TextView textView3 = new TextView(hostContext);
        styleView(textView3);
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(0, (int) Checks.dp(hostContext, 40.0f));
        layoutParams2.weight = 1.0f;
        textView3.setLayoutParams(layoutParams2);
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable2.setColor(Color.parseColor("#00D9A2"));
        gradientDrawable2.setCornerRadius(24.0f);
        textView3.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
        textView3.setIncludeFontPadding(false);
        textView3.setGravity(Gravity.CENTER);
        textView3.setTextColor(Color.parseColor("#FFFFFF"));
        textView3.setBackground(gradientDrawable2);
        textView3.setText("立即更新");
        this.updateButton = textView3;
        // checkBoxHolder has to be assigned here, before getCheckBox is first called a few lines
        // below; otherwise that call would read a null field.
        this.checkBoxHolder = new LazyValue(new CheckBoxAdapter(hostContext, 1, this));
        LinearLayout linearLayout = new LinearLayout(hostContext);
        styleView(linearLayout);
        SizedLayoutParams sizedLayoutParams3 = new SizedLayoutParams(SizedLayoutParams.MATCH_PARENT, SizedLayoutParams.WRAP_CONTENT);
        // The bar takes its anchor from the checkbox's id, which is read through getCheckBox.
        sizedLayoutParams3.anchorId = getCheckBox().getId();
        sizedLayoutParams3.bottomMargin = 0;
        sizedLayoutParams3.topMargin = 0;
        sizedLayoutParams3.rightMargin = 0;
        linearLayout.setLayoutParams(sizedLayoutParams3);
        GradientDrawable gradientDrawable3 = new GradientDrawable();
        gradientDrawable3.setShape(GradientDrawable.RECTANGLE);
        // The pairs run top-left, top-right, bottom-right, bottom-left, so only the two bottom
        // corners are rounded. This matches the bottom of the card.
        gradientDrawable3.setCornerRadii(new float[]{0.0f, 0.0f, 0.0f, 0.0f, Checks.dp(hostContext, 8.0f), Checks.dp(hostContext, 8.0f), Checks.dp(hostContext, 8.0f), Checks.dp(hostContext, 8.0f)});
        gradientDrawable3.setColor(Color.parseColor("#FFFFFF"));
        linearLayout.setBackground(gradientDrawable3);
        // In left, top, right, bottom order this is 24, 8, 24, 24 through Checks.dp, which leaves
        // extra room under the buttons.
        linearLayout.setPadding((int) Checks.dp(hostContext, 24.0f), (int) Checks.dp(hostContext, 8.0f), (int) Checks.dp(hostContext, 24.0f), (int) Checks.dp(hostContext, 24.0f));
        // The buttons sit side by side.
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.addView(this.exitButton);
        linearLayout.addView(this.updateButton);
        this.buttonBar = linearLayout;
        ConstraintContainer constraintContainer = new ConstraintContainer(hostContext);
        styleView(constraintContainer);
        // The same Checks.dp(300) width as the header image, with a height that follows its four
        // children.
        FrameLayout.LayoutParams layoutParams3 = new FrameLayout.LayoutParams((int) Checks.dp(hostContext, 300.0f),
                FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.gravity = Gravity.CENTER;
        constraintContainer.setLayoutParams(layoutParams3);
        GradientDrawable gradientDrawable4 = new GradientDrawable();
        gradientDrawable4.setShape(GradientDrawable.RECTANGLE);
        // This 8 is in raw pixels, while the bottom radii of the button bar were passed through
        // Checks.dp.
        gradientDrawable4.setCornerRadius(8.0f);
        constraintContainer.setBackground(gradientDrawable4);
        // Clipping keeps children, such as the square-cornered header image, inside the
        // container's bounds.
        constraintContainer.setClipChildren(true);
        // The children are added in the same order as the anchors above refer to them: header,
        // text area, checkbox, buttons.
        constraintContainer.addView(this.headerImage);
        constraintContainer.addView(this.scrollView);
        constraintContainer.addView(getCheckBox());
        constraintContainer.addView(this.buttonBar);
        FrameLayout frameLayout = new FrameLayout(hostContext);
        styleView(frameLayout);
        // The full-size frame gives the card room to center itself through the CENTER gravity set
        // on its layout params.
        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.addView(constraintContainer);
        this.rootLayout = frameLayout;
    }

    @Override
    public final RelativeLayout getRootView() {
        return root;
    }

    public final CheckBox getCheckBox() {
        return (CheckBox) this.checkBoxHolder.get();
    }
}
