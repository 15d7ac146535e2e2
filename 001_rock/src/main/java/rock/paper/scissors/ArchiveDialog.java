package rock.paper.scissors;

import android.view.Window;

/**
 * The progress window of a save slot's save or load: LoadingOverlay over the game, which can't be
 * cancelled; ArchiveActionHandler shows it and dismisses it once the work is over.
 */
public final class ArchiveDialog extends BaseFloatingDialog {
    public final LazyValue contentHolder;

    public ArchiveDialog(HostContext hostContext) {
        super(hostContext);
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
        setCancelable(false);
        this.contentHolder = new LazyValue(() -> new LoadingOverlay(hostContext));
    }

    @Override
    public BaseHeaderView getBinding() {
        return (LoadingOverlay) contentHolder.get();
    }

    @Override
    public void initContent() {
        applyWindowStyle();
    }
}
