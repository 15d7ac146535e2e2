package rock.paper.scissors;

import android.widget.Toast;

import com.solvoza.mod.core.moduiconfig.ModUiConfig;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collects the player-mods item's taps: opens the player-mods browser (UrlHost) for the bound
 * scope when the config value is non-empty, otherwise shows a toast.
 */
public final class SubMenuItemHandler implements FlowCollector<Object> {
    public final DialogBinding binding;

    public SubMenuItemHandler(DialogBinding binding) {
        super();
        this.binding = binding;
    }

    @Override
    public final Object emit(Object item, Continuation continuation) {
        try {
            ModUiConfig.SubMenuPlayerModItem subMenuPlayerModItem = (ModUiConfig.SubMenuPlayerModItem) item;
            AppHolder.ensureInitialized();
            // An empty value means the feature is off; the cast requires the value to be a String.
            String url = (String) SharedState.deviceConfig.get();
            if (url.length() != 0) {
                // Stored in UrlHolder before any dialog is looked up or created.
                UrlHolder.url = url;
                HostContext context = this.binding.appContext;
                // find an existing dialog of this type for the same scope
                UrlHost browser = AppHolder.getRegistry().find(context, UrlHost.class);
                if (browser == null) {
                    browser = new UrlHost(context);
                }
                // The browser shows the archives of the item's game.
                browser.gameId = subMenuPlayerModItem.getGameId();
                browser.show();
            } else {
                Toast.makeText(AppHolder.getActivity(), "该功能不可用", Toast.LENGTH_SHORT).show();
            }
            // The same result is returned whether the dialog or the toast was shown.
            return Unit.INSTANCE;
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
