/*
 * The mod menu's item handler: it sends a ModUiItem by type, either to a MapHolder for a sub-menu,
 * to panel.playerModClicks, or to panel.clicks. Scrolling to a row is PopupDialog.scrollToItem. It
 * returns Unit.INSTANCE, and any Throwable is passed on unchecked.
 */
package rock.paper.scissors;

import com.solvoza.mod.core.moduiconfig.ModUiConfig;
import com.solvoza.mod.core.moduiconfig.ModUiItem;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class MenuItemHandler implements Function1<Object, Object> {
    public final PopupDialog panel;
    public final PopupDialog host;

    public MenuItemHandler(PopupDialog modMenuPanel, PopupDialog dialogHost) {
        this.panel = modMenuPanel;
        this.host = dialogHost;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            Unit emptyResult = Unit.INSTANCE;
            PopupDialog dialogHost = this.host;
            PopupDialog menuPanel = this.panel;
            ModUiItem itemData = (ModUiItem) obj;
            Checks.checkNotNullParameter(itemData, "itemData");
            if (itemData instanceof ModUiConfig.SubMenuItem) {
                // Throws NullPointerException if clicks is null, before the config lookup
                // starts.
                menuPanel.clicks.getClass();
                ModUiConfig.SubMenuItem subMenuItem = (ModUiConfig.SubMenuItem) itemData;
                String code = subMenuItem.getCode();
                Checks.checkNotNullParameter(code, "code");
                // A null config skips the branch, and the call returns the empty result at
                // the end of the method.
                ModUiConfig value = (ModUiConfig) AppHolder.itemStore().configState.getValue();
                if (value != null) {
                    List list = value.getSubMenus();
                    if (list == null || list.isEmpty()) {
                        return emptyResult;
                    }
                    for (Object element : list) {
                        ModUiConfig.Menu menu = (ModUiConfig.Menu) element;
                        // The first menu whose code matches wins; later menus with the
                        // same code are ignored. If none match, nothing is added.
                        if (Checks.areEqual(menu.getCode(), code)) {
                            HostContext activity = dialogHost.hostContext;
                            // The sub-menu window shown over this activity, else a new one.
                            MapHolder mapHolder = AppHolder.getRegistry().find(activity, MapHolder.class);
                            if (mapHolder == null) {
                                mapHolder = new MapHolder(activity);
                            }
                            mapHolder.add(code);
                            return emptyResult;
                        }
                    }
                    return emptyResult;
                }
            } else if (itemData instanceof ModUiConfig.SubMenuPlayerModItem) {
                menuPanel.playerModClicks.tryEmit(itemData);
            } else {
                menuPanel.clicks.tryEmit(itemData);
            }
            return emptyResult;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows checked exceptions (e.g. from reflection) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The return type lets callers write throw rethrow(...) so the compiler treats the path
        // as ending, even though this method never returns normally.
        throw (T) thrown;
    }
}
