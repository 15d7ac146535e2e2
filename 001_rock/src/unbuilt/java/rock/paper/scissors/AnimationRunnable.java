/*
 * Runs one of two panel jobs on a thread, chosen by type. Type 0 brings the panel's layout up to
 * date: it requests layout, defers it, or applies pending updates. Any other type starts the item
 * animator's queued animations in stages. Removals fade out at once. Additions and changes wait
 * for the removals. Moves wait for the removals plus the longer of the addition and change
 * durations. Each batch is copied into the animator's history lists before its pending list is
 * cleared.
 */
package rock.paper.scissors;

import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.WeakHashMap;

public final class AnimationRunnable implements Runnable {

	/**
	 * 0 selects the layout branch and every other value selects the animation branch.
	 */
	public final int type;
	public final PanelView panel;

	public AnimationRunnable(final PanelView sideSheetBehavior, final int type) {
		this.type = type;
		panel = sideSheetBehavior;
	}

	@Override
	public final void run() {
		switch (type) {
			case 0:
				// Nothing happens before the first layout or while a layout is already requested;
				// `true ^ layoutRequested` is simply its negation.
				if (panel.firstLayoutDone) {
					boolean layoutRequested = panel.isLayoutRequested();
					if (true ^ layoutRequested) {
						if (!panel.attached) {
							panel.requestLayout();
						}
						else if (panel.layoutSuppressed) {
							// A layout-suppressed panel only records that layout is owed, so the
							// work can run once suppression ends.
							panel.layoutDeferred = true;
						}
						else {
							panel.consumePendingUpdates();
						}
					}
				}
				break;
			default:
				final PendingChanges itemAnimator = panel.itemAnimator;
				if (itemAnimator != null) {
					PendingChangesImpl pendingTransitions = (PendingChangesImpl) itemAnimator;
					ArrayList pendingRemovals = pendingTransitions.pendingRemovals;
					boolean removalsPending = !pendingRemovals.isEmpty();
					ArrayList pendingAdditions = pendingTransitions.pendingAdditions;
					boolean additionsPending = !pendingAdditions.isEmpty();
					ArrayList pendingChanges = pendingTransitions.pendingChanges;
					boolean changesPending = !pendingChanges.isEmpty();
					ArrayList pendingMoves = pendingTransitions.pendingMoves;
					boolean movesPending = !pendingMoves.isEmpty();
					// If all four lists are empty, no animation starts, but animating is still
					// reset below.
					if (removalsPending || additionsPending || movesPending || changesPending) {
						Iterator iterator = pendingRemovals.iterator();
						while (iterator.hasNext()) {
							ViewHolder old = (ViewHolder) iterator.next();
							View view = old.itemView;
							ViewPropertyAnimator animate = view.animate();
							// Each holder joins currentRemovals before its fade to alpha 0 over
							// animDuration starts.
							pendingTransitions.currentRemovals.add(old);
							animate.setDuration(pendingTransitions.animDuration).alpha(0.0f).setListener(new FadeOutAnimatorListener(pendingTransitions, old, animate, view)).start();
						}
						pendingRemovals.clear();
						long j;
						if (additionsPending) {
							// The copy lets the pending list be cleared and refilled while this
							// batch waits to run.
							final ArrayList additionsSavedCopy = new ArrayList();
							additionsSavedCopy.addAll(pendingAdditions);
							pendingTransitions.additionsList.add(additionsSavedCopy);
							pendingAdditions.clear();
							PanelTask runnable = new PanelTask(pendingTransitions, 0, additionsSavedCopy);
							// With removals present, additions are posted on the first added
							// item's view to start after animDuration; additionsPending guarantees
							// that item exists.
							if (removalsPending) {
								final ViewHolder pa = ((PanelTaskItem) additionsSavedCopy.get(0)).holder;
								View view = pa.itemView;
								j = pendingTransitions.animDuration;
								WeakHashMap weakHashMap = ViewCompatHolder.animatorMap;
								AnimationPoster.post(view, runnable, j);
							} else {
								runnable.run();
							}
						}
						if (changesPending) {
							final ArrayList changesSavedCopy = new ArrayList();
							changesSavedCopy.addAll(pendingChanges);
							pendingTransitions.changesList.add(changesSavedCopy);
							pendingChanges.clear();
							PanelTask runnable2 = new PanelTask(pendingTransitions, 1, changesSavedCopy);
							// Changes follow the same rule as additions: they wait for the removal
							// fade only when removals exist.
							if (removalsPending) {
								final ViewHolder pa = ((ChangeTaskItem) changesSavedCopy.get(0)).viewHolder;
								View view = pa.itemView;
								j = pendingTransitions.animDuration;
								WeakHashMap weakHashMap2 = ViewCompatHolder.animatorMap;
								AnimationPoster.post(view, runnable2, j);
							} else {
								runnable2.run();
							}
						}
						if (movesPending) {
							final ArrayList movesSavedCopy = new ArrayList();
							movesSavedCopy.addAll(pendingMoves);
							pendingTransitions.movesList.add(movesSavedCopy);
							pendingMoves.clear();
							final PanelTask movesRunnable = new PanelTask(pendingTransitions, 2, movesSavedCopy);
							if (!removalsPending && !additionsPending && !changesPending) {
								movesRunnable.run();
							} else {
								// For example, removals with animDuration 120, additions with
								// additionDuration 250 and no changes give a delay of 120 +
								// max(250, 0) = 370.
								long removeDuration = removalsPending ? pendingTransitions.animDuration : 0L;
								long additionsDelay = additionsPending ? pendingTransitions.additionDuration : 0L;
								long changesDelay = changesPending ? pendingTransitions.changeDuration : 0L;
								long totalDelay = removeDuration + Math.max(additionsDelay, changesDelay);
								final View view = ((ViewHolder) movesSavedCopy.get(0)).itemView;
								WeakHashMap weakHashMap3 = ViewCompatHolder.animatorMap;
								AnimationPoster.post(view, movesRunnable, totalDelay);
							}
						}
					}
				}
				// Only non-zero types reach here, because type 0 breaks out earlier.
				this.panel.animating = false;
		}
	}
}
