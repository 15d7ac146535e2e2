/*
 * Collects menu values from a flow and shows each one in a dialog. The menu's title goes into the
 * binding's title view, and its items go to the holder's adapter.
 */
package rock.paper.scissors;

import com.solvoza.mod.core.moduiconfig.ModUiConfig;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class MenuCollector implements FlowCollector<Object> {
    public final DialogBinding binding;
    public final PopupDialog holder;

    public MenuCollector(DialogBinding binding, PopupDialog holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        ModUiConfig.Menu menu = (ModUiConfig.Menu) value;
        binding.titleView.setText(menu.getTitle());
        ModUiConfigAdapter adapter = holder.adapter;

        // The holder's adapter must be set before the first emission; otherwise an
        // uninitialized-property error is raised.
        if (adapter == null) {
            Checks.throwUninitializedPropertyAccessException("adapter");
            throw null;
        }

        adapter.submitItems(menu.getItems());
        // Returning Unit signals that the emission completed without suspending.
        return Unit.INSTANCE;
    }
}
