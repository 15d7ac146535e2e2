/*
 * Mutable layout record whose segments node, height and closed flag are fixed by the constructor.
 * Every other field is public and left for callers to set; the child links start null and scale
 * starts at 0.
 */
package rock.paper.scissors;

import java.util.ArrayList;

public final class LayoutState {
    public LayoutNode owner;
    public LayoutNode firstChild = null;
    public LayoutNode lastChild = null;
    public int width;
    public boolean enabled;

    public final LayoutNode segments;
    public final int heightValue;
    public final boolean closedValue;

    public boolean reverse;
    public int position;
    public boolean visible;
    public boolean pressed;
    /**
     * Raw ArrayList, so element types are not checked.
     */
    public ArrayList items;
    public float scale = 0.0f;
    public LayoutNode secondChild = null;
    public LayoutNode pendingChild = null;
    public LayoutNode thirdChild = null;

    public LayoutState(LayoutNode segments, int height, boolean closed) {
        this.segments = segments;
        this.heightValue = height;
        this.closedValue = closed;
    }
}
