/*
 * Maps animation time onto consecutive segments of given widths.
 */
package rock.paper.scissors;

import android.animation.TimeInterpolator;

public final class StepInterpolator implements TimeInterpolator {
    public int segmentCount;
    public int[] segmentWidths;
    public int totalSize;

    @Override
    public final float getInterpolation(float f) {
        // With totalSize 10, widths {4,6} and count 2, f=0.5 gives position 5; passing segment 0
        // leaves 1 at index 1, so the result is 1/2 + 1/10 = 0.6.
        int position = (int) (f * this.totalSize + 0.5f);
        int count = this.segmentCount;
        int[] widths = this.segmentWidths;
        int index = 0;
        while (index < count) {
            int width = widths[index];
            if (position < width) {
                break;
            }
            position -= width;
            ++index;
        }
        float result = (float) index / count;
        // Past the last segment the leftover position is not added, so the result stops at 1.
        if (index < count) {
            result += (float) position / this.totalSize;
        }
        return result;
    }
}
