package rock.paper.scissors;

import android.content.Context;
import android.view.View;

import java.util.Iterator;

/**
 * Click handler that shows the UrlHost dialog for the owner's host context, reusing one already in
 * the registry before creating another.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int mode;
    public final Owner owner;

    public DialogClickListener(Owner owner, int i) {
        this.mode = i;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        try {
            Owner owner = this.owner;
            switch (this.mode) {
                case 0:
                    // Throws at once if owner is null.
                    Intrinsics.checkNotNullParameter(owner, "$this_apply");
                    Context appContext = AppGlobals.context;
                    DialogRegistry dialogRegistry = AppGlobals.getDialogRegistry();
                    HostContext hostContext = owner.context;
                    // Every registry entry is cast to BaseFloatingDialog, so an entry of any other
                    // type throws ClassCastException.
                    Iterator iterator = dialogRegistry.getDialogs(hostContext).iterator();
                    Object found;
                    BaseFloatingDialog candidate;
                    // look for a UrlHost dialog already registered for this host context
                    do {
                        if (!iterator.hasNext()) {
                            found = null;
                            break;
                        }
                        found = iterator.next();
                        candidate = (BaseFloatingDialog) found;
                    } while (!Intrinsics.areEqual(candidate.hostContext, hostContext) || !(candidate instanceof UrlHost));
                    BaseFloatingDialog shortInformationDialog = (UrlHost) (found instanceof UrlHost ? found : null);
                    if (shortInformationDialog == null) {
                        // Needs a public constructor taking a HostContext; the new dialog is not
                        // added to the registry here.
                        Object created = UrlHost.class.getConstructor(HostContext.class).newInstance(hostContext);
                        Intrinsics.checkNotNullExpressionValue(created, "T::class.java.getConstru…   ).newInstance(context)");
                        shortInformationDialog = (BaseFloatingDialog) created;
                    }
                    ((UrlHost) shortInformationDialog).show();
                    return;
                // Every mode other than 0 lands here and runs the same lookup as case 0.
                default:
                    Intrinsics.checkNotNullParameter(owner, "$this_apply");
                    Context appContext2 = AppGlobals.context;
                    DialogRegistry dialogRegistry2 = AppGlobals.getDialogRegistry();
                    HostContext hostContext2 = owner.context;
                    Iterator iterator2 = dialogRegistry2.getDialogs(hostContext2).iterator();
                    Object found2;
                    BaseFloatingDialog candidate2;
                    // look for a UrlHost dialog already registered for this host context
                    do {
                        if (!iterator2.hasNext()) {
                            found2 = null;
                            break;
                        }
                        found2 = iterator2.next();
                        candidate2 = (BaseFloatingDialog) found2;
                    } while (!Intrinsics.areEqual(candidate2.hostContext, hostContext2) || !(candidate2 instanceof UrlHost));
                    BaseFloatingDialog shortInformationDialog2 = (UrlHost) (found2 instanceof UrlHost ? found2 : null);
                    if (shortInformationDialog2 == null) {
                        Object created2 = UrlHost.class.getConstructor(HostContext.class).newInstance(hostContext2);
                        Intrinsics.checkNotNullExpressionValue(created2, "T::class.java.getConstru…   ).newInstance(context)");
                        shortInformationDialog2 = (BaseFloatingDialog) created2;
                    }
                    ((UrlHost) shortInformationDialog2).show();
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
