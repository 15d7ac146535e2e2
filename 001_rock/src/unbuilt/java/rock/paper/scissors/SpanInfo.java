/*
 * Per-span layout cache for a StaggeredGridLayoutManager, holding cached start and end values, gap
 * flags and gap starts. reset restores the same initial values the constructor sets.
 */
package rock.paper.scissors;

import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.Arrays;

public final class SpanInfo {
    public boolean hasStartGap;
    public int cachedEnd;
    public int[] gapStarts;
    public int cachedStart;
    public boolean hasEndGap;
    public boolean hasFullSpan;
    public final StaggeredGridLayoutManager layoutManager;

    public SpanInfo(StaggeredGridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        reset();
    }

    public final void reset() {
        cachedStart = -1;
        cachedEnd = Integer.MIN_VALUE;
        hasFullSpan = false;
        hasStartGap = false;
        hasEndGap = false;
        int[] gapStarts = this.gapStarts;

        // gapStarts begins null; once set, it is refilled in place with -1 and keeps its length.
        if (gapStarts != null) {
            Arrays.fill(gapStarts, -1);
        }
    }
}
