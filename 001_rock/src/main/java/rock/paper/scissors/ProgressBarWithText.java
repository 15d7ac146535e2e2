package rock.paper.scissors;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar with a label drawn in its middle, such as 下载 or 25%.
 */
public final class ProgressBarWithText extends ProgressBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";

    public ProgressBarWithText(Context context) {
        super(context, null, android.R.attr.progressBarStyleHorizontal);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /** The label's size in pixels. */
    public void setTextSize(float size) {
        paint.setTextSize(size);
        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics metrics = paint.getFontMetrics();
        canvas.drawText(text, getWidth() / 2f, getHeight() / 2f - (metrics.ascent + metrics.descent) / 2, paint);
    }
}
