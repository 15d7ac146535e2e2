package rock.paper.scissors;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

import com.solvoza.mod.core.moduiconfig.ModUiItem;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

/**
 * The mod menu window: the "MOD工具" card with the game's menu in its list. Its jobs run in
 * ItemActionSuspendLambda; minimize goes back to the floating icon.
 */
public final class PopupDialog extends BaseFloatingDialog implements ItemHolder, ScrollCallback {
    public final DialogBinding binding;
    public final FocusDelayer focusDelayer = new FocusDelayer();
    public final ModUiConfigAdapter adapter;
    /** The items as the rows' taps left them, for the item actions. */
    public final MutableSharedFlow<Object> clicks = SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.DROP_OLDEST);
    /** The player-mods item as its row's tap left it, for the player-mods flow. */
    public final MutableSharedFlow<Object> playerModClicks = SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.DROP_OLDEST);
    /** Routes each tapped item: a sub-menu opens, the others go to their flows. */
    public final MenuItemHandler itemHandler = new MenuItemHandler(this, this);
    /** What the item actions ask of the window, such as opening a link. */
    public final MutableSharedFlow<Object> events = SharedFlowKt.MutableSharedFlow(0, 64, BufferOverflow.DROP_OLDEST);

    public PopupDialog(HostContext hostContext) {
        super(hostContext);
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        this.binding = new DialogBinding(hostContext);
        this.adapter = new ModUiConfigAdapter(hostContext, false, focusDelayer, this, this);
        binding.panelView.setAdapter(adapter);
    }

    @Override
    public BaseHeaderView getBinding() {
        return binding;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(-1, -1);
        }
        Checks.launch(ownerContext, null, 0, new ItemActionSuspendLambda(this, binding, null), 3);
    }

    @Override
    public void onItemClick(ModUiItem item) {
        itemHandler.invoke(item);
    }

    @Override
    public void scrollToItem(int index) {
        binding.panelView.scrollToPosition(index);
    }

    /** Closes the menu and puts this activity's floating icon back. */
    public void minimize() {
        dismiss();
        InfoDialog icon = AppHolder.getRegistry().find(hostContext, InfoDialog.class);
        (icon != null ? icon : new InfoDialog(hostContext)).show();
    }

    @Override
    public void dismiss() {
        focusDelayer.clear();
        super.dismiss();
    }
}
