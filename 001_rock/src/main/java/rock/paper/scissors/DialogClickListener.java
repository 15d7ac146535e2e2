package rock.paper.scissors;

import android.view.View;

/**
 * The manager's back: shows the UrlHost dialog for the owner's host context, reusing one already in
 * the registry before creating another, and closes the manager.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final ArchiveHeaderLayout owner;

    public DialogClickListener(ArchiveHeaderLayout owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        try {
            // Every mode runs the same lookup.
            switch (this.mode) {
                case 0:
                default:
                    // Throws at once if owner is null.
                    Checks.checkNotNullParameter(owner, "$this_apply");
                    HostContext hostContext = owner.appContext;
                    // look for a UrlHost dialog already registered for this host context
                    UrlHost browser = AppHolder.getRegistry().find(hostContext, UrlHost.class);
                    if (browser == null) {
                        browser = new UrlHost(hostContext);
                    }
                    browser.show();
                    // The manager left behind steps aside, as IconClickTask does for the icon.
                    AppHolder.getRegistry().dismissAll(ModManagerDialog.class);
                    return;
            }
        } catch (Throwable thrown) {
            // Reflection failures propagate unchanged instead of being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // rethrows checked reflection exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
