/*
 * Builds one list row inside a ConstraintLayout stored in wrapper: a title, a subtitle, a third
 * slot and a thin divider stacked on the left, with a progress bar that shows text pinned to the
 * end. The constructor creates and styles each child, gives it an id, adds it to the layout, then
 * connects the children with a ConstraintSet and applies it. The type decides whether the third
 * slot is a text line or a second progress bar placed before the first. applyCurrentStyle and
 * applyDoneStyle switch a bar between two rounded progress drawables and text colours. Each uses
 * the view tag as a marker, so a repeated call with the same style does nothing.
 */
package rock.paper.scissors;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

public final class ListItem {
    // Type 1 shows a second progress bar instead of a third text line.
    public ListItem(HostContext context, int type) {
        // type is assigned before anything else because applyCurrentStyle, called on each bar
        // below, switches on this.type.
        this.type = type;
        // Every type other than 1 takes this branch, including 0 and any unexpected value.
        if (type != 1) {
            Checks.checkNotNullParameter(context, "context");
            TextView textView = new TextView(context);
            addChild(textView);
            // Width 0 is MATCH_CONSTRAINT, so each text line's width comes from its start and end
            // constraints below, and -2 wraps the height; one line with an end ellipsis keeps long
            // text from growing the row.
            textView.setLayoutParams(new ConstraintLayout.LayoutParams(0, -2));
            // 8388627 is Gravity.START | Gravity.CENTER_VERTICAL.
            textView.setGravity(8388627);
            textView.setMaxLines(1);
            // The title gets the darker colour and size 14; the two lines under it share a lighter
            // colour and size 11.
            textView.setTextColor(Color.parseColor("#FF333333"));
            textView.setTextSize(14.0F);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            titleView = textView;
            TextView textView2 = new TextView(context);
            addChild(textView2);
            textView2.setLayoutParams(new ConstraintLayout.LayoutParams(0, -2));
            textView2.setGravity(8388627);
            textView2.setMaxLines(1);
            textView2.setTextColor(Color.parseColor("#FF999999"));
            textView2.setTextSize(11.0F);
            textView2.setEllipsize(TextUtils.TruncateAt.END);
            subtitleView = textView2;
            TextView textView3 = new TextView(context);
            addChild(textView3);
            textView3.setLayoutParams(new ConstraintLayout.LayoutParams(0, -2));
            textView3.setGravity(8388627);
            textView3.setMaxLines(1);
            textView3.setTextColor(Color.parseColor("#FF999999"));
            textView3.setTextSize(11.0F);
            textView3.setEllipsize(TextUtils.TruncateAt.END);
            secondaryView = textView3;
            View view = new View(context);
            addChild(view);
            // The divider's height is Checks.dpToPx(context, 0.5F); its background colour is what
            // draws the line.
            view.setLayoutParams(new ConstraintLayout.LayoutParams(
                -2,
                Checks.dpToPx(context, 0.5F)
            ));
            view.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
            ProgressBarWithText progressBarWithText = new ProgressBarWithText(context);
            addChild(progressBarWithText);
            // The bar gets a fixed box of dpToPx(48) by dpToPx(28), so its size does not depend on
            // its text.
            progressBarWithText.setLayoutParams(new ConstraintLayout.LayoutParams(
                Checks.dpToPx(context, 48.0F),
                Checks.dpToPx(context, 28.0F)
            ));
            // The bar is determinate with range 0 to 100 and starts empty, so a later progress of
            // 50 fills half the track.
            progressBarWithText.setIndeterminate(false);
            progressBarWithText.setMax(100);
            progressBarWithText.setProgress(0);
            progressBarWithText.setIndeterminateDrawable(null);
            progressBarWithText.setTextSize(Checks.defaultTextSize(context));
            progressBarWithText.setTextColor(Color.parseColor("#FF62B4FF"));
            // This installs the current-style drawables at once; a new bar has no tag, so the tag
            // check lets the build run and leaves the tag at 0.
            applyCurrentStyle(progressBarWithText);
            progressBar = progressBarWithText;
            ConstraintLayout constraintContainer = new ConstraintLayout(context);
            // -1 is MATCH_PARENT width and -2 wraps the height, so the row's height comes from the
            // vertical chain built below.
            constraintContainer.setLayoutParams(new ConstraintLayout.LayoutParams(-1, -2));
            ConstraintLayout constraintContainer2 = constraintContainer;
            // All children are added, each already holding an id from addChild, before clone,
            // because ConstraintSet.clone copies the layout params of the children by their ids.
            constraintContainer2.addView(textView);
            constraintContainer2.addView(textView2);
            constraintContainer2.addView(textView3);
            constraintContainer2.addView(view);
            constraintContainer2.addView(progressBarWithText);
            // In the connect calls, side 3 is top, 4 bottom, 6 start and 7 end, and target 0 is
            // the parent (ConstraintSet.PARENT_ID).
            ConstraintSet constraintSet = new ConstraintSet();
            constraintSet.clone(constraintContainer);
            // The bar is pinned to the parent's end with a dpToPx(16) margin; tying both its top
            // and bottom to the parent centres it vertically in the row.
            constraintSet.connect(progressBarWithText.getId(), 7, 0, 7, Checks.dpToPx(context, 16.0F));
            constraintSet.connect(progressBarWithText.getId(), 3, 0, 3);
            constraintSet.connect(progressBarWithText.getId(), 4, 0, 4);
            // Each text line runs from dpToPx(16) after the parent's start to dpToPx(16) before
            // the bar's start; with width 0 it stretches across exactly that span.
            constraintSet.connect(textView.getId(), 6, 0, 6, Checks.dpToPx(context, 16.0F));
            constraintSet.connect(textView.getId(), 7, progressBarWithText.getId(), 6, Checks.dpToPx(context, 16.0F));
            // The title, subtitle, third line and divider are linked top to bottom in both
            // directions, forming a vertical chain from the parent's top (margin dpToPx(8)) down
            // to the parent's bottom, with dpToPx(6) between items.
            constraintSet.connect(textView.getId(), 3, 0, 3, Checks.dpToPx(context, 8.0F));
            constraintSet.connect(textView.getId(), 4, textView2.getId(), 3);
            constraintSet.connect(textView2.getId(), 6, 0, 6, Checks.dpToPx(context, 16.0F));
            constraintSet.connect(textView2.getId(), 7, progressBarWithText.getId(), 6, Checks.dpToPx(context, 16.0F));
            constraintSet.connect(textView2.getId(), 3, textView.getId(), 4, Checks.dpToPx(context, 6.0F));
            constraintSet.connect(textView2.getId(), 4, textView3.getId(), 3);
            constraintSet.connect(textView3.getId(), 6, 0, 6, Checks.dpToPx(context, 16.0F));
            constraintSet.connect(textView3.getId(), 7, progressBarWithText.getId(), 6, Checks.dpToPx(context, 16.0F));
            constraintSet.connect(textView3.getId(), 3, textView2.getId(), 4, Checks.dpToPx(context, 6.0F));
            // Linking the third line to the divider, and the divider's bottom to the parent,
            // closes the chain so the divider is always the lowest child.
            constraintSet.connect(textView3.getId(), 4, view.getId(), 3);
            constraintSet.connect(view.getId(), 6, 0, 6);
            constraintSet.connect(view.getId(), 7, 0, 7);
            constraintSet.connect(view.getId(), 3, textView3.getId(), 4, Checks.dpToPx(context, 6.0F));
            constraintSet.connect(view.getId(), 4, 0, 4);
            // applyTo writes these constraints into the children's layout params; connections made
            // after this line would not take effect.
            constraintSet.applyTo(constraintContainer);
            constraintContainer2.setConstraintSet(null);
            constraintContainer2.requestLayout();
            // wrapper is the root that holds every child; the other fields point at views inside
            // it.
            wrapper = constraintContainer;
            return;
        }
        // This path builds the same title, subtitle, divider and end bar, but with no third text
        // line.
        Checks.checkNotNullParameter(context, "context");
        TextView textView = new TextView(context);
        addChild(textView);
        textView.setLayoutParams(new ConstraintLayout.LayoutParams(0, -2));
        textView.setGravity(8388627);
        textView.setMaxLines(1);
        textView.setTextColor(Color.parseColor("#FF333333"));
        textView.setTextSize(14.0F);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        titleView = textView;
        TextView textView2 = new TextView(context);
        addChild(textView2);
        textView2.setLayoutParams(new ConstraintLayout.LayoutParams(0, -2));
        textView2.setGravity(8388627);
        textView2.setMaxLines(1);
        textView2.setTextColor(Color.parseColor("#FF999999"));
        textView2.setTextSize(11.0F);
        textView2.setEllipsize(TextUtils.TruncateAt.END);
        subtitleView = textView2;
        View view = new View(context);
        addChild(view);
        view.setLayoutParams(new ConstraintLayout.LayoutParams(
            -2,
            Checks.dpToPx(context, 0.5F)
        ));
        view.setBackgroundColor(Color.parseColor("#FFEEEEEE"));
        ProgressBarWithText progressBarWithText = new ProgressBarWithText(context);
        addChild(progressBarWithText);
        progressBarWithText.setLayoutParams(new ConstraintLayout.LayoutParams(
            Checks.dpToPx(context, 48.0F),
            Checks.dpToPx(context, 28.0F)
        ));
        progressBarWithText.setIndeterminate(false);
        progressBarWithText.setMax(100);
        progressBarWithText.setProgress(0);
        progressBarWithText.setIndeterminateDrawable(null);
        progressBarWithText.setTextSize(Checks.defaultTextSize(context));
        progressBarWithText.setTextColor(Color.parseColor("#FF62B4FF"));
        applyCurrentStyle(progressBarWithText);
        progressBar = progressBarWithText;
        // The second bar is styled exactly like the first and stored in secondaryView, so only
        // type 1 holds a ProgressBarWithText there.
        ProgressBarWithText progressBarWithText2 = new ProgressBarWithText(context);
        addChild(progressBarWithText2);
        progressBarWithText2.setLayoutParams(new ConstraintLayout.LayoutParams(
            Checks.dpToPx(context, 48.0F),
            Checks.dpToPx(context, 28.0F)
        ));
        progressBarWithText2.setIndeterminate(false);
        progressBarWithText2.setMax(100);
        progressBarWithText2.setProgress(0);
        progressBarWithText2.setIndeterminateDrawable(null);
        progressBarWithText2.setTextSize(Checks.defaultTextSize(context));
        progressBarWithText2.setTextColor(Color.parseColor("#FF62B4FF"));
        applyCurrentStyle(progressBarWithText2);
        secondaryView = progressBarWithText2;
        ConstraintLayout constraintContainer = new ConstraintLayout(context);
        constraintContainer.setLayoutParams(new ConstraintLayout.LayoutParams(-1, -2));
        ConstraintLayout constraintContainer2 = constraintContainer;
        constraintContainer2.addView(textView);
        constraintContainer2.addView(textView2);
        constraintContainer2.addView(view);
        constraintContainer2.addView(progressBarWithText);
        constraintContainer2.addView(progressBarWithText2);
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(constraintContainer);
        // The second bar sits dpToPx(8) before the first bar's start and is centred vertically the
        // same way.
        constraintSet.connect(progressBarWithText2.getId(), 7, progressBarWithText.getId(), 6, Checks.dpToPx(context, 8.0F));
        constraintSet.connect(progressBarWithText2.getId(), 3, 0, 3);
        constraintSet.connect(progressBarWithText2.getId(), 4, 0, 4);
        constraintSet.connect(progressBarWithText.getId(), 7, 0, 7, Checks.dpToPx(context, 16.0F));
        constraintSet.connect(progressBarWithText.getId(), 3, 0, 3);
        constraintSet.connect(progressBarWithText.getId(), 4, 0, 4);
        constraintSet.connect(textView.getId(), 6, 0, 6, Checks.dpToPx(context, 16.0F));
        // The text lines end dpToPx(8) before the second bar, so type 1 leaves narrower text than
        // the other types: less by the second bar's width plus the gap.
        constraintSet.connect(textView.getId(), 7, progressBarWithText2.getId(), 6, Checks.dpToPx(context, 8.0F));
        constraintSet.connect(textView.getId(), 3, 0, 3, Checks.dpToPx(context, 8.0F));
        // With two text lines the chain runs title, subtitle, divider, and the gap above the
        // divider is dpToPx(8) instead of dpToPx(6).
        constraintSet.connect(textView.getId(), 4, textView2.getId(), 3);
        constraintSet.connect(textView2.getId(), 6, 0, 6, Checks.dpToPx(context, 16.0F));
        constraintSet.connect(textView2.getId(), 7, progressBarWithText2.getId(), 6, Checks.dpToPx(context, 8.0F));
        constraintSet.connect(textView2.getId(), 3, textView.getId(), 4, Checks.dpToPx(context, 6.0F));
        constraintSet.connect(textView2.getId(), 4, view.getId(), 3);
        constraintSet.connect(view.getId(), 6, 0, 6);
        constraintSet.connect(view.getId(), 7, 0, 7);
        constraintSet.connect(view.getId(), 3, textView2.getId(), 4, Checks.dpToPx(context, 8.0F));
        constraintSet.connect(view.getId(), 4, 0, 4);
        constraintSet.applyTo(constraintContainer);
        constraintContainer2.setConstraintSet(null);
        constraintContainer2.requestLayout();
        wrapper = constraintContainer;
    }

    /**
     * Single-line title, size 14, present for every type.
     */
    public final TextView titleView;
    /**
     * Single-line subtitle under the title, present for every type.
     */
    public final TextView subtitleView;
    /**
     * A TextView for types other than 1 and a ProgressBarWithText for type 1; check type before
     * casting.
     */
    public final View secondaryView;
    /**
     * The bar pinned to the row's end, present for every type.
     */
    public final ProgressBarWithText progressBar;
    /**
     * Root ConstraintLayout holding all children; attaching it shows the whole row.
     */
    public final ConstraintLayout wrapper;
    /**
     * Set once in the constructor; it picks the layout, and both style methods switch on it.
     */
    public final int type;

    /** Gives a child its id, which the constraints refer to. */
    private static void addChild(View child) {
        child.setId(View.generateViewId());
    }

    // The tag records which style is applied so the drawables are only rebuilt on change.
    public final void applyDoneStyle(ProgressBarWithText progressBar) {
        // For type 0 the case block runs and returns; every other type falls through to the same
        // steps after the switch, so the result does not depend on type.
        switch (this.type) {
            case 0: {
                Checks.checkNotNullParameter(progressBar, "<this>");
                Object rawTag = progressBar.getTag();
                // A tag that is not an Integer, including null, counts as no style, so the
                // drawable is built.
                if (!(rawTag instanceof Integer)) {
                    rawTag = null;
                }
                Integer object = (Integer) rawTag;
                // Returns only when the tag is exactly 1; null or any other integer goes on to
                // rebuild.
                if (!(object == null || object.intValue() != 1)) return;
                GradientDrawable gradientDrawable = new GradientDrawable();
                // Shape 0 is RECTANGLE; with every corner radius set to dpToPx(999), far beyond
                // half the bar's height, the ends come out fully rounded.
                gradientDrawable.setShape(0);
                Context context = progressBar.getContext();
                Checks.checkNotNullExpressionValue(context, "context");
                // The track is white with a dpToPx(1) border in the divider's colour.
                gradientDrawable.setStroke(Checks.dpToPx(context, 1.0F), Color.parseColor("#FFEEEEEE"));
                gradientDrawable.setColor(Color.parseColor("#FFFFFFFF"));
                Context context1 = progressBar.getContext();
                Checks.checkNotNullExpressionValue(context1, "context");
                float f = Checks.dpToPx(context1, 999.0F);
                // The eight values are an x and a y radius for each of the four corners.
                gradientDrawable.setCornerRadii(new float[]{f, f, f, f, f, f, f, f});
                GradientDrawable gradientDrawable2 = new GradientDrawable();
                gradientDrawable2.setShape(0);
                // The fill colour is the same in both styles; only the track border and the text
                // colour differ.
                gradientDrawable2.setColor(Color.parseColor("#FF62B4FF"));
                Context context2 = progressBar.getContext();
                Checks.checkNotNullExpressionValue(context2, "context");
                float f2 = Checks.dpToPx(context2, 999.0F);
                gradientDrawable2.setCornerRadii(new float[]{f2, f2, f2, f2, f2, f2, f2, f2});
                // A ClipDrawable with gravity START (8388611) that clips horizontally (1) shows
                // the fill from the start edge in proportion to its level; a ProgressBar sets that
                // level from progress over max, so progress 30 of 100 shows the first 30% of the
                // fill.
                ClipDrawable clipDrawable = new ClipDrawable(gradientDrawable2, 8388611, 1);
                LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{gradientDrawable, clipDrawable});
                // These ids let a ProgressBar find the track layer and the layer it clips to show
                // progress.
                layerDrawable.setId(0, android.R.id.background);
                layerDrawable.setId(1, android.R.id.progress);
                progressBar.setProgressDrawable(layerDrawable);
                progressBar.setTextColor(Color.parseColor("#FF666666"));
                // The tag is written only after the drawable and text colour are set, so it always
                // matches what is shown.
                progressBar.setTag(1);
                return;
            }
        }
        // Path for every type except 0; the steps match the case block above.
        Checks.checkNotNullParameter(progressBar, "<this>");
        Object rawTag = progressBar.getTag();
        if (!(rawTag instanceof Integer)) {
            rawTag = null;
        }
        Integer n = (Integer) rawTag;
        // As above, it returns only when the tag is already 1.
        if (!(n == null || n.intValue() != 1)) return;
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        Context context = progressBar.getContext();
        Checks.checkNotNullExpressionValue(context, "context");
        gradientDrawable.setStroke(Checks.dpToPx(context, 1.0F), Color.parseColor("#FFEEEEEE"));
        gradientDrawable.setColor(Color.parseColor("#FFFFFFFF"));
        Context context1 = progressBar.getContext();
        Checks.checkNotNullExpressionValue(context1, "context");
        float f = Checks.dpToPx(context1, 999.0F);
        gradientDrawable.setCornerRadii(new float[]{f, f, f, f, f, f, f, f});
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setShape(0);
        gradientDrawable2.setColor(Color.parseColor("#FF62B4FF"));
        Context context2 = progressBar.getContext();
        Checks.checkNotNullExpressionValue(context2, "context");
        float f2 = Checks.dpToPx(context2, 999.0F);
        gradientDrawable2.setCornerRadii(new float[]{f2, f2, f2, f2, f2, f2, f2, f2});
        ClipDrawable clipDrawable = new ClipDrawable(gradientDrawable2, 8388611, 1);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{gradientDrawable, clipDrawable});
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.progress);
        progressBar.setProgressDrawable(layerDrawable);
        progressBar.setTextColor(Color.parseColor("#FF666666"));
        progressBar.setTag(1);
    }

    /**
     * Builds the current-style drawable: a white rounded track whose border and text share the
     * fill colour, marked with tag 0. The constructor calls it on each new bar, and it undoes
     * applyDoneStyle.
     */
    public final void applyCurrentStyle(ProgressBarWithText progressBar) {
        // Type 0 runs the case block and returns; other types fall through to the same steps
        // below.
        switch (this.type) {
            case 0: {
                Checks.checkNotNullParameter(progressBar, "<this>");
                Object rawTag = progressBar.getTag();
                if (!(rawTag instanceof Integer)) {
                    rawTag = null;
                }
                Integer object = (Integer) rawTag;
                // Returns only when the tag is exactly 0; a new bar with no tag, or one tagged 1
                // by applyDoneStyle, is rebuilt.
                if (!(object == null || object.intValue() != 0)) return;
                GradientDrawable gradientDrawable = new GradientDrawable();
                gradientDrawable.setShape(0);
                Context context = progressBar.getContext();
                Checks.checkNotNullExpressionValue(context, "context");
                // Unlike the done style, the track border uses the fill colour, so the whole bar
                // reads as one colour.
                gradientDrawable.setStroke(Checks.dpToPx(context, 1.0F), Color.parseColor("#FF62B4FF"));
                gradientDrawable.setColor(Color.parseColor("#FFFFFFFF"));
                Context context1 = progressBar.getContext();
                Checks.checkNotNullExpressionValue(context1, "context");
                float f = Checks.dpToPx(context1, 999.0F);
                gradientDrawable.setCornerRadii(new float[]{f, f, f, f, f, f, f, f});
                GradientDrawable gradientDrawable2 = new GradientDrawable();
                gradientDrawable2.setShape(0);
                gradientDrawable2.setColor(Color.parseColor("#FF62B4FF"));
                Context context2 = progressBar.getContext();
                Checks.checkNotNullExpressionValue(context2, "context");
                float f2 = Checks.dpToPx(context2, 999.0F);
                gradientDrawable2.setCornerRadii(new float[]{f2, f2, f2, f2, f2, f2, f2, f2});
                ClipDrawable clipDrawable = new ClipDrawable(gradientDrawable2, 8388611, 1);
                LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{gradientDrawable, clipDrawable});
                layerDrawable.setId(0, android.R.id.background);
                layerDrawable.setId(1, android.R.id.progress);
                progressBar.setProgressDrawable(layerDrawable);
                // The text colour also matches the fill here, while the done style switches it to
                // grey.
                progressBar.setTextColor(Color.parseColor("#FF62B4FF"));
                // Tag 0 marks the current style, so a second call on this bar returns at the check
                // above.
                progressBar.setTag(0);
                return;
            }
        }
        // Path for every type except 0, with the same steps and tag check as the case block.
        Checks.checkNotNullParameter(progressBar, "<this>");
        Object rawTag = progressBar.getTag();
        if (!(rawTag instanceof Integer)) {
            rawTag = null;
        }
        Integer n = (Integer) rawTag;
        // As above, it skips the rebuild only when the tag is already 0.
        if (!(n == null || n.intValue() != 0)) return;
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(0);
        Context context = progressBar.getContext();
        Checks.checkNotNullExpressionValue(context, "context");
        gradientDrawable.setStroke(Checks.dpToPx(context, 1.0F), Color.parseColor("#FF62B4FF"));
        gradientDrawable.setColor(Color.parseColor("#FFFFFFFF"));
        Context context1 = progressBar.getContext();
        Checks.checkNotNullExpressionValue(context1, "context");
        float f = Checks.dpToPx(context1, 999.0F);
        gradientDrawable.setCornerRadii(new float[]{f, f, f, f, f, f, f, f});
        GradientDrawable gradientDrawable2 = new GradientDrawable();
        gradientDrawable2.setShape(0);
        gradientDrawable2.setColor(Color.parseColor("#FF62B4FF"));
        Context context2 = progressBar.getContext();
        Checks.checkNotNullExpressionValue(context2, "context");
        float f2 = Checks.dpToPx(context2, 999.0F);
        gradientDrawable2.setCornerRadii(new float[]{f2, f2, f2, f2, f2, f2, f2, f2});
        ClipDrawable clipDrawable = new ClipDrawable(gradientDrawable2, 8388611, 1);
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{gradientDrawable, clipDrawable});
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.progress);
        progressBar.setProgressDrawable(layerDrawable);
        // The text colour and the tag at the next line are set last, after the new drawable is in
        // place.
        progressBar.setTextColor(Color.parseColor("#FF62B4FF"));
        progressBar.setTag(0);
    }
}
