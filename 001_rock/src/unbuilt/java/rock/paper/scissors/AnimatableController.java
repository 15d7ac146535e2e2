/*
 * Forwards start2 and stop2 to the stored Animatable: mode 0 calls the Animatable interface
 * directly, and any other mode casts the same object to LegacyAnimatable.
 */
package rock.paper.scissors;

import android.graphics.drawable.Animatable;

public final class AnimatableController extends Checks {
    public final int mode;

    public AnimatableController(Animatable animatable, int mode) {
        this.mode = mode;
        this.animatable = animatable;
    }

    @Override
    public final void stop2() {
        switch (mode) {
            case 0:
                animatable.stop();
                break;
            default:
                ((LegacyAnimatable) animatable).stop();
        }
    }

    @Override
    public final void start2() {
        switch (mode) {
            case 0:
                animatable.start();
                break;
            default:
                ((LegacyAnimatable) animatable).start();
        }
    }

    public final Animatable animatable;
}
