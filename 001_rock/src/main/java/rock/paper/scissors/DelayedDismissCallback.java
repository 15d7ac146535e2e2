package rock.paper.scissors;

/**
 * Runs when certification is over for an activity: drops its pending config and lets the watcher
 * enter the game.
 */
public final class DelayedDismissCallback implements Runnable {
    public final HostContext hostContext;
    public final GameActivityWatcher watcher;

    public DelayedDismissCallback(HostContext hostContext, GameActivityWatcher watcher) {
        this.hostContext = hostContext;
        this.watcher = watcher;
    }

    @Override
    public void run() {
        watcher.pendingDialogs.remove(hostContext);
        watcher.showDialogIfNeeded(hostContext);
    }
}
