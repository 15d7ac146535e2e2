package rock.paper.scissors;

import android.app.Dialog;

/**
 * The certification dialogs shown for one game activity.
 */
public final class DialogHolder {
    public boolean dismissed;
    public Dialog dialog;
    public Dialog secondaryDialog;
    public Dialog overlayDialog;
    public Dialog confirmDialog;
}
