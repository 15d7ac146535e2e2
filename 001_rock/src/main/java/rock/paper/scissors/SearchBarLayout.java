/*
 * Builds a search bar in its constructor from two parts: a 48dp top bar and a slider row, both
 * placed in the inherited container above the inherited bottom view. The top bar holds the
 * inherited title, a grey one-line hint at its end, and a clear button pinned to the end edge. The
 * slider row starts gone. It holds a minus button, a plus button and a seek bar between them that
 * runs from 0 to 10 and starts at 5. Holding either button steps the bar by one.
 */
package rock.paper.scissors;

import android.graphics.Color;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.solvoza.mod.R;

public final class SearchBarLayout extends BaseSearchLayout {

    /**
     * Points at the same object as the inherited container, which is set up at the end of the
     * constructor and returned by getRootLayout.
     */
    public final RelativeLayout rootLayout;

    @Override
    public final RelativeLayout getRootLayout() {
        return this.rootLayout;
    }

    public final RelativeLayout sliderRow;

    public final TextView hintView;

    public final IconButton reduceButton;

    public final IconButton addButton;

    public final SeekBar seekBar;

    public final ButtonHolder clearButton;

    /**
     * Steps run in a set order: the two icon buttons get ids before the seek bar's END_OF and
     * START_OF rules read those ids.
     */
    public SearchBarLayout(HostContext context) {
        super(context);
        Checks.checkNotNull(context, "context");
        TextView hintText = new TextView(context);
        // Both sizes are -2, which is WRAP_CONTENT.
        android.widget.RelativeLayout.LayoutParams hintParams = new android.widget.RelativeLayout.LayoutParams(-2, -2);
        hintParams.addRule(RelativeLayout.CENTER_VERTICAL);
        hintParams.addRule(RelativeLayout.END_OF, this.title.getId());
        hintParams.setMarginStart((int) Checks.dp(context, 4));
        // The left value is used for both horizontal sides, giving 4dp of horizontal padding and
        // 2dp of vertical padding.
        int left = (int) Checks.dp(context, 4);
        int top = (int) Checks.dp(context, 2);
        hintText.setPadding(left, top, left, top);
        hintText.setLayoutParams(hintParams);
        applyStyle(hintText);
        hintText.setTextSize(10);
        hintText.setTextColor(Color.parseColor("#FF999999"));
        // A long hint stays on one line and is cut with an ellipsis at its end.
        hintText.setMaxLines(1);
        hintText.setEllipsize(TextUtils.TruncateAt.END);
        hintView = hintText;
        ButtonHolder holder = new ButtonHolder(context);
        View view = holder.rootLayout;
        // The width wraps its content, and the height is fixed at 28dp, centred vertically against
        // the top bar's 48dp.
        RelativeLayout.LayoutParams holderParams = new RelativeLayout.LayoutParams(-2, (int) Checks.dp(context, 28));
        holderParams.addRule(RelativeLayout.CENTER_VERTICAL);
        holderParams.addRule(RelativeLayout.ALIGN_PARENT_END);
        holderParams.setMarginEnd((int) Checks.dp(context, 16));
        view.setLayoutParams(holderParams);
        holder.rootLayout.setPadding((int) Checks.dp(context, 12), 0, (int) Checks.dp(context, 12), 0);
        holder.setup();
        clearButton = holder;
        RelativeLayout topBar = new RelativeLayout(context);
        // -1 is MATCH_PARENT, so the top bar fills the width with a fixed 48dp height.
        android.widget.RelativeLayout.LayoutParams topBarParams = new RelativeLayout.LayoutParams(-1, (int) Checks.dp(context, 48));
        topBarParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        topBar.setLayoutParams(topBarParams);
        applyStyle(topBar);
        // RelativeLayout draws children in the order they are added, so the title, added last, is
        // drawn above the hint and the clear button.
        topBar.addView(clearButton.rootLayout);
        topBar.addView(hintView);
        topBar.addView(this.title);
        IconButton iconButton = new IconButton(context);

        // The id is needed because the seek bar later sits END_OF this button.
        iconButton.rootView.setId(generateId());
        View reduceRootLayout = iconButton.rootView;
        // The minus button is a 28dp square at the start of the slider row; the plus button below
        // is its mirror at the end.
        reduceRootLayout.setLayoutParams(new RelativeLayout.LayoutParams((int) Checks.dp(context, 28),
                (int) Checks.dp(context, 28)));
        ((RelativeLayout.LayoutParams) reduceRootLayout.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
        ((RelativeLayout.LayoutParams) reduceRootLayout.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_START);
        iconButton.build();
        iconButton.iconView.
                setImageDrawable(DrawableLoader.
                        load(context, R.mipmap.icon_reduce_default));
        reduceButton = iconButton;


        // The variable is reused, and reduceButton still holds the first instance.
        iconButton = new IconButton(context);

        // This id is what the seek bar's START_OF rule refers to.
        iconButton.rootView.setId(generateId());
        View addRootLayout = iconButton.rootView;
        addRootLayout.setLayoutParams(new RelativeLayout.LayoutParams((int) Checks.dp(context, 28),
                (int) Checks.dp(context, 28)));
        ((RelativeLayout.LayoutParams) addRootLayout.getLayoutParams()).addRule(RelativeLayout.CENTER_VERTICAL);
        ((RelativeLayout.LayoutParams) addRootLayout.getLayoutParams()).addRule(RelativeLayout.ALIGN_PARENT_END);
        iconButton.build();
        iconButton.iconView.
                setImageDrawable(DrawableLoader.
                        load(context, R.mipmap.icon_add_default));

        addButton = iconButton;
        SeekBar bar = new SeekBar(context);
        RelativeLayout.LayoutParams seekBarParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT
        );
        seekBarParams.addRule(RelativeLayout.CENTER_VERTICAL);
        // Together with the START_OF rule, this stretches the MATCH_PARENT bar across only the gap
        // between the two buttons, less 16dp margins on each side.
        seekBarParams.addRule(RelativeLayout.END_OF, reduceButton.rootView.getId());
        seekBarParams.addRule(RelativeLayout.START_OF, addButton.rootView.getId());
        seekBarParams.setMargins((int) Checks.dp(context, 16), 0, (int) Checks.dp(context, 16), 0);
        bar.setLayoutParams(seekBarParams);
        bar.setSplitTrack(false);
        bar.setIndeterminate(false);
        // With a maximum of 10, each step of the buttons moves the thumb a tenth of the track; 5
        // puts it in the middle.
        bar.setMax(10);
        bar.setProgress(5);
        GradientDrawable progressBackground = new GradientDrawable();
        progressBackground.setShape(GradientDrawable.RECTANGLE);
        progressBackground.setColor(Color.parseColor("#FFADD8FF"));
        float cornerRadius = Checks.dp(context, 4); // 添加圆角
        // The eight values are x and y radii for the four corners, so every corner is rounded by
        // 4dp.
        progressBackground.setCornerRadii(new float[]{
                cornerRadius, cornerRadius, cornerRadius, cornerRadius,
                cornerRadius, cornerRadius, cornerRadius, cornerRadius,
        });
        // This layer uses the same colour as the background layer.
        GradientDrawable secondaryProgressDrawableUnCliped = new GradientDrawable();
        secondaryProgressDrawableUnCliped.setShape(GradientDrawable.RECTANGLE);
        secondaryProgressDrawableUnCliped.setColor(Color.parseColor("#FFADD8FF"));
        float cornerRadius2 = Checks.dp(context, 4);
        secondaryProgressDrawableUnCliped.setCornerRadii(new float[]{
                cornerRadius2, cornerRadius2, cornerRadius2, cornerRadius2,
                cornerRadius2, cornerRadius2, cornerRadius2, cornerRadius2,
        });
        secondaryProgressDrawableUnCliped.setSize(
                (int) Checks.dp(context, 240),
                (int) Checks.dp(context, 4)
        );
        // ProgressBar sets this layer's level from progress over max, scaled to 10000.
        // ClipDrawable then shows that share from the start edge: for example, 5 of 10 gives level
        // 5000, so the left half shows.
        ClipDrawable secondaryProgressDrawable = new ClipDrawable(
                secondaryProgressDrawableUnCliped,
                Gravity.START, // 裁剪从起始边开始
                ClipDrawable.HORIZONTAL // 水平裁剪
        );

        // 进度条（ClipDrawable 裁剪）
        GradientDrawable progressDrawableUnCliped = new GradientDrawable();
        progressDrawableUnCliped.setShape(GradientDrawable.RECTANGLE);
        progressDrawableUnCliped.setColor(Color.parseColor("#FF7FBCF5"));
        float cornerRadius3 = Checks.dp(context, 4);
        progressDrawableUnCliped.setCornerRadii(new float[]{
                cornerRadius3, cornerRadius3, cornerRadius3, cornerRadius3,
                cornerRadius3, cornerRadius3, cornerRadius3, cornerRadius3,
        });
        progressDrawableUnCliped.setSize(
                (int) Checks.dp(context, 240),
                (int) Checks.dp(context, 4)
        );
        ClipDrawable progressDrawable = new ClipDrawable(
                progressDrawableUnCliped,
                Gravity.START, // 裁剪从起始边开始
                ClipDrawable.HORIZONTAL // 水平裁剪
        );

        // The three layers are drawn in order: background, then secondary progress, then progress
        // on top.
        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{progressBackground, secondaryProgressDrawable, progressDrawable});
        // ProgressBar finds its layers by these ids; without them the progress layer would not be
        // clipped by level.
        layerDrawable.setId(0, android.R.id.background);
        layerDrawable.setId(1, android.R.id.secondaryProgress);
        layerDrawable.setId(2, android.R.id.progress);
        // Insetting each layer by 6dp top and bottom leaves a track 12dp shorter than the bar's
        // height, centred vertically.
        int insetVertical = (int) Checks.dp(context, 6);
        layerDrawable.setLayerInset(0, 0, insetVertical, 0, insetVertical);
        layerDrawable.setLayerInset(1, 0, insetVertical, 0, insetVertical);
        layerDrawable.setLayerInset(2, 0, insetVertical, 0, insetVertical);
        bar.setProgressDrawable(layerDrawable);

        // 设置滑块样式
        GradientDrawable thumb = new GradientDrawable();
        thumb.setShape(GradientDrawable.OVAL);
        float cornerThumb = Checks.dp(context, 0);
        thumb.setCornerRadii(new float[]{cornerThumb, cornerThumb, cornerThumb, cornerThumb,
                cornerThumb, cornerThumb, cornerThumb, cornerThumb, });
        // This gives a 16dp white circle with a 4dp blue ring.
        thumb.setStroke((int) Checks.dp(context, 4), Color.parseColor("#FF62B4FF"));
        thumb.setColor(Color.parseColor("#FFFFFFFF"));
        thumb.setSize((int) Checks.dp(context, 16), (int) Checks.dp(context, 16));
        bar.setThumb(thumb);
        bar.setThumbOffset((int) Checks.dp(context, -0.0F));
        // Clearing the background leaves only the layer drawable and thumb to be drawn.
        bar.setBackground(null);
        seekBar = bar;
        // Held, the - and + buttons step the bar; the row saves the value when they are let go.
        reduceButton.repeatAction = () -> this.seekBar.setProgress(this.seekBar.getProgress() - 1);
        addButton.repeatAction = () -> this.seekBar.setProgress(this.seekBar.getProgress() + 1);

        RelativeLayout slider = new RelativeLayout(context);
        RelativeLayout.LayoutParams sliderParams = new RelativeLayout.LayoutParams(-1, -2);
        applyStyle(slider);
        sliderParams.addRule(RelativeLayout.BELOW, topBar.getId());
        // The row wraps its content, so the divider goes below the slider row rather than at the
        // row's bottom; while the slider row is gone it is below the top bar.
        RelativeLayout.LayoutParams bottomParams = (RelativeLayout.LayoutParams) this.bottomView.getLayoutParams();
        bottomParams.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomParams.addRule(RelativeLayout.BELOW, slider.getId());
        // The margins are 16dp on each side, 6dp above and 16dp below.
        sliderParams.setMargins((int) Checks.dp(context, 16),
                (int) Checks.dp(context, 6),
                (int) Checks.dp(context, 16),
                (int) Checks.dp(context, 16));
        slider.setLayoutParams(sliderParams);
        // A GONE view takes no space, so until it is shown, the wrapping container sizes to the
        // top bar and the divider only.
        slider.setVisibility(View.GONE);
        slider.addView(reduceButton.rootView);
        slider.addView(addButton.rootView);
        slider.addView(seekBar);
        sliderRow = slider;

        RelativeLayout result = this.container;
        // The inherited container is reused as the root: it is full width and wraps its height.
        RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        result.setLayoutParams(rootParams);
        // The order of addView only sets drawing order here; the BELOW rules decide the vertical
        // stacking.
        result.addView(this.sliderRow);
        result.addView(topBar);
        result.addView(this.bottomView);
        this.rootLayout = result;
    }
}
