package rock.paper.scissors;

import android.content.Context;
import android.widget.Toast;

import com.solvoza.mod.core.moduiconfig.ModUiConfig;

import java.util.Iterator;

/**
 * Opens the URL dialog for the bound scope when the config value is non-empty, otherwise shows a
 * toast.
 */
public final class SubMenuItemHandler implements ItemHandler {
    public final DialogBinding binding;

    public SubMenuItemHandler(DialogBinding binding) {
        super();
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object item, ContinuationHandle continuation) {
        try {
            ModUiConfig.SubMenuPlayerModItem subMenuPlayerModItem = (ModUiConfig.SubMenuPlayerModItem) item;
            Context appContext = AppHolder.appContext;
            AppHolder.checkInitialized();
            // An empty value means the feature is off; the cast requires the value to be a String.
            String version = (String) LocalExperimentFlag.deviceConfig.getValue();
            if (version.length() != 0) {
                // Stored in UrlHolder before any dialog is looked up or created.
                UrlHolder.url = version;
                int handler = BaseFloatingDialog.handler;
                ActivityScope context = this.binding.context;
                Iterator iterator = AppHolder.getStateStore().getItems(context).iterator();
                Object obj = null;
                // find an existing dialog of this type for the same scope
                while (true) {
                    // Running off the end leaves obj null, so only a UrlHost with the same scope
                    // survives the loop.
                    if (!iterator.hasNext()) {
                        obj = null;
                        break;
                    }
                    obj = iterator.next();
                    BaseFloatingDialog dialog = (BaseFloatingDialog) obj;
                    if (Checks.areEqual(dialog.scope, context) && (dialog instanceof UrlHost)) {
                        break;
                    }
                }
                BaseFloatingDialog it = (UrlHost) (obj instanceof UrlHost ? (UrlHost) obj : null);
                if (it == null) {
                    // With no existing dialog, one is built reflectively, so UrlHost must keep a
                    // public constructor taking ActivityScope.
                    Object newInstance = UrlHost.class.getConstructor(ActivityScope.class).newInstance(context);
                    Checks.checkNotNullExpression(newInstance, "T::class.java.getConstru\u2026   ).newInstance(context)");
                    it = (BaseFloatingDialog) newInstance;
                }
                ((UrlHost) it).show();
            } else {
                Toast.makeText(AppHolder.getActivity(), "该功能不可用", Toast.LENGTH_SHORT).show();
            }
            // The same result is returned whether the dialog or the toast was shown.
            return UnitResult.INSTANCE;
        } catch (Throwable t) {
            // Any failure, including reflection exceptions, propagates as is rather than wrapped.
            throw sneakyThrow(t);
        }
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
