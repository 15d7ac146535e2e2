/*
 * A one-shot listener: when the view it is registered on is first attached, it unregisters itself
 * and asks the watcher to run its game-entry check for the stored host context.
 */
package rock.paper.scissors;

import android.view.View;

/**
 * Runs the watcher's game-entry check once the activity's decor view is attached.
 */
public final class AttachStateListener implements View.OnAttachStateChangeListener {
    public final GameActivityWatcher watcher;
    public final HostContext hostContext;

    public AttachStateListener(GameActivityWatcher watcher, HostContext hostContext) {
        this.watcher = watcher;
        this.hostContext = hostContext;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // Removing itself first keeps a later re-attach of the same view from running the check
        // again.
        view.removeOnAttachStateChangeListener(this);
        watcher.showDialogIfNeeded(hostContext);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
    }
}
