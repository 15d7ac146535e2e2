package rock.paper.scissors;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.widget.ProgressBar;

/**
 * A horizontal progress bar with a label drawn in its middle, such as 下载 or 25%: in its text
 * colour over the empty part and in white over the filled part, so it reads on both.
 */
public final class ProgressBarWithText extends ProgressBar {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String text = "";
    private int textColor = Color.BLACK;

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
        textColor = color;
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
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2;
        float filled = getMax() > 0 ? getWidth() * getProgress() / (float) getMax() : 0;
        for (int part = 0; part < 2; part++) {
            canvas.save();
            canvas.clipRect(part == 0 ? filled : 0, 0, part == 0 ? getWidth() : filled, getHeight());
            paint.setColor(part == 0 ? textColor : Color.WHITE);
            canvas.drawText(text, getWidth() / 2f, baseline, paint);
            canvas.restore();
        }
    }
}
