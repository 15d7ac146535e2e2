package rock.paper.scissors;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import kotlinx.coroutines.CoroutineScopeKt;

/**
 * A window of the mod tool over a host activity. It is in AppHolder's registry while it shows;
 * once dismissed it is done with, and its ownerContext is cancelled.
 */
public abstract class BaseFloatingDialog extends Dialog {
    public final HostContext hostContext;
    public final DialogScope ownerContext;
    /** Whether Registry.prepare dismisses this window with the others. */
    public boolean autoDismiss = true;

    public BaseFloatingDialog(HostContext hostContext) {
        super(hostContext);
        this.hostContext = hostContext;
        this.ownerContext = new DialogScope(hostContext);
    }

    /** The window's content, when a BaseHeaderView makes it. */
    public BaseHeaderView getBinding() {
        return null;
    }

    /** Fills the content in, once it is the window's. */
    public void initContent() {
    }

    /** The window fills the screen, with no frame of its own. */
    public final void applyWindowStyle() {
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
            window.setLayout(-1, -1);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseHeaderView binding = getBinding();
        if (binding != null) {
            setContentView(binding.container);
            initContent();
        }
    }

    /** A floating window leaves the touches outside it to the game. */
    public boolean isFloatingEnabled() {
        return false;
    }

    /** Called once the window has been dismissed. */
    public void onDismissed() {
        CoroutineScopeKt.cancel(ownerContext, null);
    }

    @Override
    public void show() {
        Window window = getWindow();
        if (window != null && isFloatingEnabled()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
        }
        super.show();
        AppHolder.getRegistry().add(this);
    }

    @Override
    public void dismiss() {
        super.dismiss();
        if (AppHolder.getRegistry().remove(this)) {
            onDismissed();
        }
    }
}
