package rock.paper.scissors;

import android.app.Dialog;

/**
 * The certification state of one game activity while certification is pending.
 */
public final class ApiConfig {
    public final HostContext context;
    public final Runnable dismissRunnable;
    public final DialogHolder holder = new DialogHolder();
    public final Releasable[] releasables = new Releasable[4];
    public boolean isForeground;
    public boolean shown;
    public boolean shouldDismiss = true;

    public ApiConfig(HostContext context, Runnable dismissRunnable) {
        this.context = context;
        this.dismissRunnable = dismissRunnable;
        HandlerRegistry.activeDialogs.add(this);
    }

    public void showDialog() {
        shown = true;
        Dialog dialog = holder.dialog;
        if (dialog != null) {
            dialog.show();
        }
    }
}
