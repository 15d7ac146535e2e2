package rock.paper.scissors;

import android.content.Context;
import android.view.View;

import java.util.Iterator;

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
                case 0: {
                    Checks.checkParameterIsNotNull(this.owner, "$this_apply");
                    Context appContext = AppHolder.context;
                    BaseFloatingDialog it2 = null;
                    // Reuse the first registered PopupDialog whose kind matches the owner's
                    // context, so a click shows that dialog instead of building another.
                    Iterator<BaseFloatingDialog> iterator = AppHolder.getRegistry().getItems(this.owner.context).iterator();
                    while (iterator.hasNext()) {
                        BaseFloatingDialog it = iterator.next();
                        if (Checks.matchesKind(it.kind, this.owner.context) && it instanceof PopupDialog) {
                            it2 = it;
                            break;
                        }
                    }

                    PopupDialog popupDialog;
                    popupDialog = it2 instanceof PopupDialog ? (PopupDialog) it2 : null;
                    if (popupDialog == null) {
                        // A dialog is built only when none matched, through the HostContext
                        // constructor. A missing or failing constructor throws from here.
                        BaseFloatingDialog tmpObject = PopupDialog.class.getConstructor(HostContext.class).newInstance(this.owner.context);
                        Checks.checkNotNullExpressionValue(tmpObject, "T::class.java.getConstru\u2026   ).newInstance(context)");
                        popupDialog = (PopupDialog) tmpObject;
                    }

                    popupDialog.show();
                    break;
                }
                default: {
                    Checks.checkParameterIsNotNull(this.owner, "$this_apply");
                    Context appContext = AppHolder.context;
                    BaseFloatingDialog it2 = null;
                    Iterator<BaseFloatingDialog> iterator = AppHolder.getRegistry().getItems(this.owner.context).iterator();
                    while (iterator.hasNext()) {
                        BaseFloatingDialog it = iterator.next();
                        if (Checks.matchesKind(it.kind, this.owner.context) && it instanceof PopupDialog) {
                            it2 = it;
                            break;
                        }
                    }

                    PopupDialog popupDialog;
                    popupDialog = it2 instanceof PopupDialog ? (PopupDialog) it2 : null;
                    if (popupDialog == null) {
                        BaseFloatingDialog tmpObject = PopupDialog.class.getConstructor(HostContext.class).newInstance(this.owner.context);
                        Checks.checkNotNullExpressionValue(tmpObject, "T::class.java.getConstru\u2026   ).newInstance(context)");
                        popupDialog = (PopupDialog) tmpObject;
                    }

                    popupDialog.show();
                }
            }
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
