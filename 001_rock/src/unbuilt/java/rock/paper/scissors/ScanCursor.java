package rock.paper.scissors;

/**
 * 扫描游标实现。
 *
 * <p>尝试推进时，若 {@link #pendingTime} 小于 0，则记录状态的当前位置
 * （必要时降低状态的最小值）并返回 {@code true}，否则返回 {@code false}。
 * 排出时按记录的位置收集回调，并将 {@link #pendingTime} 重置为 -1。</p>
 */
public final class ScanCursor extends BaseCursor {
    /**
     * 记录的位置。
     *
     * <p>小于 0 表示没有记录的位置。</p>
     */
    public long pendingTime;

    /**
     * 关联的时间事件，排出时清空。
     */
    public TimedEvent cachedItem;

    /**
     * 排出收集的值。
     *
     * <p>按记录的位置收集回调，然后重置游标。</p>
     *
     * @param object 扫描状态对象
     * @return 收集的回调数组
     */
    @Override
    public final Callback[] drain(ScanState object) {
        ScanCursorState scanCursorState = (ScanCursorState)object;
        // The position is read before the reset so collect uses the recorded value, e.g. 5, not
        // -1.
        long time = this.pendingTime;
        // Resetting to -1 lets the next tryAdvance record a new position.
        this.pendingTime = -1;
        this.cachedItem = null;
        return scanCursorState.collect(time);
    }

    /**
     * 尝试推进游标。
     *
     * <p>若尚无记录的位置，则记录状态的当前位置。</p>
     *
     * @param scanState 扫描状态对象
     * @return 如果成功推进返回 true，否则返回 false
     */
    @Override
    public final boolean tryAdvance(ScanState scanState) {
        ScanCursorState scanCursorState = (ScanCursorState)scanState;
        boolean result = false;
        // Only the first advance after a drain records; later calls return false until drain
        // resets pendingTime.
        if (this.pendingTime < 0L) {
            long position = scanCursorState.position;
            // minimum only ever moves down, keeping the lowest position recorded through this
            // cursor.
            if (position < scanCursorState.minimum) {
                scanCursorState.minimum = position;
            }
            this.pendingTime = position;
            result = true;
        }
        return result;
    }
}
