/*
 * Handles one kind of action, chosen by which constructor built the object. The (host, panel) form
 * sets mode 0: it takes an Integer position and launches a ScrollToBlock on the panel's host to
 * move the host's list there. The (panel, host) form sets mode 1: it sends a ModUiItem by type,
 * either to a MapHolder for a sub-menu, to panel.playerModSlot, or to panel.slot. Both modes
 * return EmptyResult.INSTANCE, and any Throwable is passed on unchecked.
 */
package rock.paper.scissors;

import com.solvoza.mod.core.moduiconfig.ModUiConfig;
import com.solvoza.mod.core.moduiconfig.ModUiItem;

import java.util.Iterator;
import java.util.List;

public final class MenuItemHandler implements ActionHandler {
    /**
     * 0 scrolls to a position and 1 routes menu items. Only the argument order of the constructor
     * sets it.
     */
    public final int mode;
    public final ModMenuPanel panel;
    public final DialogHost host;

    public MenuItemHandler(ModMenuPanel modMenuPanel, DialogHost dialogHost) {
        this.mode = 1;
        this.panel = modMenuPanel;
        this.host = dialogHost;
    }

    @Override
    public final Object invoke(Object obj) {
        try {
            EmptyResult emptyResult = EmptyResult.INSTANCE;
            DialogHost dialogHost = this.host;
            ModMenuPanel menuPanel = this.panel;
            switch (this.mode) {
                case 0:
                    // A null or non-Integer argument throws here and leaves through the catch
                    // block.
                    int intValue = (Integer) obj;
                    ListLayoutManager layoutManager = dialogHost.recyclerView.getLayoutManager();
                    // With no layout manager, nothing scrolls, but the call still returns the
                    // empty result.
                    if (layoutManager != null) {
                        Checks.launch$default(menuPanel.host, null, 0, new ScrollToBlock(layoutManager, intValue, null), 3);
                    }
                    return emptyResult;
                default:
                    ModUiItem itemData = (ModUiItem) obj;
                    Checks.checkNotNullParameter(itemData, "itemData");
                    if (itemData instanceof ModUiConfig.SubMenuItem) {
                        // Throws NullPointerException if slot is null, before the config lookup
                        // starts.
                        menuPanel.slot.getClass();
                        ModUiConfig.SubMenuItem subMenuItem = (ModUiConfig.SubMenuItem) itemData;
                        String str = subMenuItem.code;
                        Checks.checkNotNullParameter(str, "code");
                        // A null config skips the branch, and the call returns the empty result at
                        // the end of the method.
                        ModUiConfig value = (ModUiConfig) ContextHolder.getRepository().menuConfig.liveData.getValue();
                        if (value != null) {
                            List list = value.menus;
                            if (list == null || list.isEmpty()) {
                                return emptyResult;
                            }
                            for (Object element : list) {
                                ModUiConfig.Menu menu = (ModUiConfig.Menu) element;
                                // The first menu whose code matches wins; later menus with the
                                // same code are ignored. If none match, nothing is added.
                                if (Checks.areEqual(menu.code, str)) {
                                    Activity2 activity = dialogHost.activity;
                                    // Looks for an entry whose key is this activity and which is a
                                    // MapHolder; obj2 is left null when none exists.
                                    Iterator it = ActivityUtils.entries(activity);
                                    Object obj2;
                                    while (true) {
                                        if (!it.hasNext()) {
                                            obj2 = null;
                                            break;
                                        }
                                        obj2 = it.next();
                                        DialogEntry dialogEntry = (DialogEntry) obj2;
                                        if (Checks.areEqual(dialogEntry.key, activity) && (dialogEntry instanceof MapHolder)) {
                                            break;
                                        }
                                    }
                                    DialogEntry matchedEntry;
                                    if (obj2 instanceof MapHolder) {
                                        matchedEntry = (DialogEntry) obj2;
                                    } else {
                                        matchedEntry = null;
                                    }
                                    MapHolder mapHolder = (MapHolder) matchedEntry;
                                    if (mapHolder == null) {
                                        // Built by reflection through the public (Activity2)
                                        // constructor. Reflection failures land in the catch block
                                        // and are rethrown.
                                        Object newInstance = MapHolder.class.getConstructor(new Class[]{Activity2.class}).newInstance(new Object[]{activity});
                                        Checks.checkNotNullExpressionValue(newInstance, "newInstance(...)");
                                        mapHolder = (MapHolder) ((DialogEntry) newInstance);
                                    }
                                    mapHolder.add(str);
                                    return emptyResult;
                                }
                            }
                            return emptyResult;
                        }
                    } else if (itemData instanceof ModUiConfig.SubMenuPlayerModItem) {
                        menuPanel.playerModSlot.add(itemData);
                    } else {
                        menuPanel.slot.add(itemData);
                    }
                    return emptyResult;
            }
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Sets mode 0, the scroll path. Only the swapped parameter order tells it apart from the
     * mode-1 constructor.
     */
    public MenuItemHandler(DialogHost dialogHost, ModMenuPanel modMenuPanel) {
        this.mode = 0;
        this.host = dialogHost;
        this.panel = modMenuPanel;
    }

    // Rethrows checked exceptions (e.g. from reflection) without declaring them.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The return type lets callers write throw rethrow$(...) so the compiler treats the path
        // as ending, even though this method never returns normally.
        throw (T) thrown;
    }
}
