/*
 * Animates an ActionBarOverlayLayout's action bar vertically: mode 0 slides it back to offset 0,
 * any other mode slides it up by its own height to hide it. Each run halts running hide-offset
 * animations first, then stores the new animator on the layout so a later run can halt it.
 */
package rock.paper.scissors;

import androidx.appcompat.widget.ActionBarOverlayLayout;

public final class BarAnimationRunnable implements Runnable {
    public final int mode;
    public final ActionBarOverlayLayout overlay;

    public BarAnimationRunnable(ActionBarOverlayLayout overlay, int mode) {
        this.mode = mode;
        this.overlay = overlay;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0: {
                ActionBarOverlayLayout overlay = this.overlay;
                overlay.haltActionBarHideOffsetAnimations();
                overlay.mCurrentActionBarTopAnimator = overlay.mActionBarTop.animate().translationY(0.0f)
                        .setListener(overlay.mTopAnimatorListener);
                break;
            }
            default: {
                ActionBarOverlayLayout overlay = this.overlay;
                overlay.haltActionBarHideOffsetAnimations();
                overlay.mCurrentActionBarTopAnimator = overlay.mActionBarTop.animate()
                        .translationY(-overlay.mActionBarTop.getHeight())
                        .setListener(overlay.mTopAnimatorListener);
                break;
            }
        }
    }
}
