/*
 * Offers a static form of ViewPropertyAnimator.setUpdateListener.
 */
package rock.paper.scissors;

import android.animation.ValueAnimator;
import android.view.ViewPropertyAnimator;

public abstract class AnimatorCompat {

    /**
     * Sets the listener that is sent update events.
     *
     * @param viewPropertyAnimator The {@link ViewPropertyAnimator} to set the update listener on.
     * @param listener             The listener which will be called to process an animation update.
     */
    public static ViewPropertyAnimator setUpdateListener(
        ViewPropertyAnimator viewPropertyAnimator,
        ValueAnimator.AnimatorUpdateListener listener) {
        // The platform call returns the same animator, so callers can keep chaining property calls
        // on the returned value.
        return viewPropertyAnimator.setUpdateListener(listener);
    }
}
