/*
 * Relays one animation's lifecycle to a ViewListener: start calls onViewChanged, cancel passes the
 * stored view to onViewAttached, and end calls onViewRecycled. Android also calls onAnimationEnd
 * after a cancel, so a cancelled animation triggers both callbacks.
 */
package rock.paper.scissors;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class ViewAnimatorListener extends AnimatorListenerAdapter {
    public final ViewListener host;
    public final View view;

    public ViewAnimatorListener(ViewListener viewListener, View view) {
        this.host = viewListener;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        this.host.onViewChanged();
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        this.host.onViewAttached(this.view);
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        this.host.onViewRecycled();
    }
}
