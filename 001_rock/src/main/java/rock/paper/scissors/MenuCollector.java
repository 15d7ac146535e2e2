package rock.paper.scissors;

import com.solvoza.mod.core.moduiconfig.ModUiConfig;

public final class MenuCollector implements ValueCollector {
    public final MenuBinding binding;
    public final MapHolder holder;

    public MenuCollector(MenuBinding binding, MapHolder holder) {
        this.binding = binding;
        this.holder = holder;
    }

    @Override
    public final Object emit(Object value, Callback continuation) {
        ModUiConfig.Menu menu = (ModUiConfig.Menu) value;
        // The title is set before the adapter check, so it updates even when the adapter is
        // missing.
        binding.title.setText(menu.name);
        ModMenuAdapter adapter = holder.adapter;

        if (adapter == null) {
            Checks.throwNotInitialized("adapter");
            // throw null stops this path even if the check above returns.
            throw null;
        }

        adapter.setItems(menu.items);
        return EmptyResult.INSTANCE;
    }
}
