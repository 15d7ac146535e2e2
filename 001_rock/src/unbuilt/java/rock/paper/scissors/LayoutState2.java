/*
 * Mutable holder for the progress of a layout pass; toString prints only the numeric fields,
 * labelled LayoutState with m-prefixed keys, and leaves out the three flags.
 */
package rock.paper.scissors;

public final class LayoutState2 {
    public boolean isPreLayout;
    public int startLine; //内容的起始行坐标
    public int endLine; //内容的终止行坐标
    public int currentPosition; //表示目前布局到了哪一个item
    public int available;//可用空间
    /**
     * itemDirection and layoutDirection are plain ints; nothing here limits them to a sign or a
     * range.
     */
    public int itemDirection;
    public int layoutDirection;
    public boolean isRecycling;
    public boolean isInfinite;

    @Override
    public String toString() {
        return "LayoutState{" +
                "mAvailable=" + available +
                ", mCurrentPosition=" + currentPosition +
                ", mItemDirection=" + itemDirection +
                ", mLayoutDirection=" + layoutDirection +
                ", mStartLine=" + startLine +
                ", mEndLine=" + endLine +
                '}';
    }
}
