package rock.paper.scissors;

import android.view.Window;

/**
 * The confirm window 提示 of the game saves and the player mods: a text with a cancel and a
 * confirm button, whose actions the caller sets before show.
 */
public final class ConfirmDialog extends BaseFloatingDialog {
    public final ConfirmDialogBinding binding;
    public Runnable onCancel;
    public Runnable onConfirm;

    public ConfirmDialog(HostContext hostContext) {
        super(hostContext);
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        setCancelable(false);
        this.binding = new ConfirmDialogBinding(hostContext);
    }

    @Override
    public BaseHeaderView getBinding() {
        return binding;
    }

    @Override
    public void initContent() {
        applyWindowStyle();
        binding.cancelButton.setOnClickListener(v -> onCancel.run());
        binding.confirmButton.setOnClickListener(v -> onConfirm.run());
    }
}
