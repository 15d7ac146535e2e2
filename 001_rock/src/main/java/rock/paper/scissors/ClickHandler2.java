package rock.paper.scissors;

import android.view.View;

/**
 * The player-mods browser's back: the mod menu shows again and the browser goes.
 */
public final class ClickHandler2 implements View.OnClickListener {

    public final int kind;

    public final ArchiveSearchHeaderView owner;

    public ClickHandler2(ArchiveSearchHeaderView owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        try {
            switch (this.kind) {
                case 0:
                default: {
                    Checks.checkNotNullParameter(this.owner, "$this_apply");
                    // Reuse the PopupDialog shown over the owner's activity, so a click shows that
                    // dialog instead of building another.
                    PopupDialog popupDialog = AppHolder.getRegistry().find(this.owner.appContext, PopupDialog.class);
                    if (popupDialog == null) {
                        popupDialog = new PopupDialog(this.owner.appContext);
                    }

                    popupDialog.show();
                }
            }
            // The browser left behind steps aside, as IconClickTask does for the icon.
            AppHolder.getRegistry().dismissAll(UrlHost.class);
        } catch (Throwable thrown) {
            // Reflection throws checked exceptions that onClick cannot declare. These and anything
            // thrown by show() leave unwrapped.
            throw rethrow(thrown);
        }
    }

    // passes checked reflection exceptions on unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased and never checked. The return type exists only so callers can write
        // throw.
        throw (T) thrown;
    }
}
