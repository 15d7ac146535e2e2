package rock.paper.scissors;

import android.view.animation.Interpolator;

/**
 * Holds one queued scroll request and applies it to a ScrollTarget.
 */
public final class PendingScroll {

    /**
     * A negative value means no jump is pending; applyTo resets it to -1 after a jump.
     */
    public int targetPosition;
    public boolean changed;
    public Interpolator interpolator;
    public int duration, dx, dy;

    public final void applyTo(ScrollTarget scrollTarget) {
        final int position = this.targetPosition;
        // A pending jump takes priority and clears changed, which drops any queued smooth scroll.
        // For example, targetPosition 5 with changed true jumps to 5 and skips the smoothScroll
        // call.
        if (position >= 0) {
            this.targetPosition = -1;
            scrollTarget.setTargetPosition(position);
            this.changed = false;
        } else if (this.changed) {
            final Interpolator interpolator = this.interpolator;
            // With an interpolator and duration 0, the first message is thrown. Without an
            // interpolator, the second is thrown.
            if (interpolator != null && this.duration < 1) {
                throw new IllegalStateException(
                        "If you provide an interpolator, you must set a positive duration");
            } else if (this.duration < 1) {
                throw new IllegalStateException(
                        "Scroll duration must be a positive number");
            }
            scrollTarget.scroller.smoothScroll(this.dx, this.dy, duration,
                    interpolator);
            this.changed = false;
        }
    }
}
