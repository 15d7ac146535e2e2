/*
 * Animator listener for two removal animations of a ModUiAdapter, chosen by state: 0 for a fade
 * and 1 for a pending removal. When either ends, it detaches itself from the ViewPropertyAnimator,
 * reports the holder's removal as finished, drops the holder from the matching tracking list, and
 * asks the adapter to dispatch completion. Only the fade path restores alpha on end, and only the
 * pending path restores it on cancel.
 */
package rock.paper.scissors;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

public final class FadeOutAnimatorListener extends AnimatorListenerAdapter {
  
  /**
   * The listener is cleared first because a ViewPropertyAnimator keeps its listener for later
   * animations on the same view.
   */
  private void onPendingEnd(Animator animation) {
    ((ViewPropertyAnimator) animator).setListener(null);
    ((ModUiAdapter) adapter).onRemoveFinished((ViewHolder) item);
    ((ModUiAdapter) adapter).pendingRemovals.remove((ViewHolder) item);
    ((ModUiAdapter) adapter).dispatchFinishedIfNeeded();
  }
  
  @Override
  public final void onAnimationEnd(Animator animation) {
    // State 0 takes the fade path; any other value takes the pending path.
    switch(state) {
      default:
        onPendingEnd(animation); return;
      case 0:
        onFadeEnd(animation); return;
    }
  }

  private void onFadeEnd(Animator animation) {
    ((ViewPropertyAnimator) animator).setListener(null);
    // Alpha goes back to 1 so the holder's view is not left transparent when it is shown again.
    view.setAlpha(1F);
    ((ModUiAdapter) adapter).onRemoveFinished((ViewHolder) item);
    ((ModUiAdapter) adapter).fadingHolders.remove((ViewHolder) item);
    ((ModUiAdapter) adapter).dispatchFinishedIfNeeded();
  }

  private void onPendingStart(Animator animation) {
    ((ModUiAdapter) adapter).getClass();
  }
  
  @Override
  public final void onAnimationStart(Animator animation) {
    switch(state) {
      default:
        onPendingStart(animation); return;
      case 0:
        onFadeStart(animation); return;
    }
  }

  private void onFadeStart(Animator animation) {
    ((ModUiAdapter) adapter).getClass();
  }
  
  @Override
  public final void onAnimationCancel(Animator animation) {
    // Only state 1 resets alpha on cancel; state 0 falls back to the adapter base class, which
    // does nothing.
    switch(state) {
      default:
        super.onAnimationCancel(animation); return;
      case 1:
        onPendingCancel(animation); return;
    }
  }

  private void onPendingCancel(Animator animation) {
    view.setAlpha(1F);
  }
  
  public final int state;
  public final Object animator;
  public final Object item;
  public final View view;
  public final Object adapter;
  
  public FadeOutAnimatorListener(ModUiAdapter adapter, ViewHolder holder, View view, ViewPropertyAnimator animator) {
    super();
    // The two constructors differ only in the order of the view and animator arguments, and that
    // order alone sets state: view first gives 1, animator first gives 0.
    this.state = 1;
    this.adapter = adapter;
    this.item = holder;
    this.view = view;
    this.animator = animator;
  }

  public FadeOutAnimatorListener(ModUiAdapter adapter, ViewHolder holder, ViewPropertyAnimator animator, View view) {
    super();
    this.state = 0;
    this.adapter = adapter;
    this.item = holder;
    this.animator = animator;
    this.view = view;
  }
}
