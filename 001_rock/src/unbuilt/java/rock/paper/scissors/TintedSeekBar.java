/*
 * A SeekBar created with the seekBarStyle attribute that hands extra drawing to a ThumbHelper. The
 * helper loads its drawable from the layout attributes. The view keeps that drawable's state in
 * step with its own and draws it after the standard bar. DrawableManager.attach runs before the
 * helper exists.
 */
package rock.paper.scissors;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;

import com.solvoza.mod.R;

public final class TintedSeekBar extends SeekBar {
    public final ThumbHelper thumbHelper;

    public TintedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs,R.attr.seekBarStyle);
        DrawableManager.attach(getContext(), this);
        this.thumbHelper = new ThumbHelper(this);
        thumbHelper.load(attrs, R.attr.seekBarStyle);
    }

    @Override
    public final void drawableStateChanged() {
        super.drawableStateChanged();
        ThumbHelper thumbHelper = this.thumbHelper;
        Drawable drawable = thumbHelper.drawable;
        // Only a stateful drawable needs its state updated. setState returns true when its
        // appearance changed, and only then is a redraw requested.
        if (drawable != null && drawable.isStateful()) {
            View view = thumbHelper.view;
            if (drawable.setState(view.getDrawableState())) {
                view.invalidateDrawable(drawable);
            }
        }
    }

    @Override
    public final void jumpDrawablesToCurrentState() {
        // jumpToCurrentState skips any state-change animation so the drawable shows its final look
        // at once.
        super.jumpDrawablesToCurrentState();
        Drawable drawable = this.thumbHelper.drawable;
        if (drawable != null) {
            drawable.jumpToCurrentState();
        }
    }

    @Override
    public final synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The helper draws after super.onDraw, so its drawable appears on top of what SeekBar has
        // already painted.
        this.thumbHelper.draw(canvas);
    }
}
