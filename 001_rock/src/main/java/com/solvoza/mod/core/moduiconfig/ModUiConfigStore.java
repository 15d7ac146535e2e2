/*
 * Holds the mod UI configuration, menu and item state in observable state flows that all start out
 * null, and swaps one item into the current configuration by its id. Changes are made on copied
 * lists and menus rather than the held ones. The result is then published with a single
 * compare-and-set that reports whether the swap took effect.
 */
package com.solvoza.mod.core.moduiconfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;
import rock.paper.scissors.AppHolder;
import rock.paper.scissors.Checks;
import rock.paper.scissors.ConfigUpdater;
import rock.paper.scissors.UpdateContinuation;

public final class ModUiConfigStore {

    public final MutableStateFlow configState = StateFlowKt.MutableStateFlow(null);

    /**
     * The updater is built around configState, so it works on the same flow that replaceItem reads
     * and compare-and-sets.
     */
    public final ConfigUpdater updater = new ConfigUpdater(configState);

    public final MutableStateFlow menuState = StateFlowKt.MutableStateFlow(null);

    public final MutableStateFlow itemState = StateFlowKt.MutableStateFlow(null);
    public ModUiConfigStore() {
        // Launches an UpdateContinuation tied to this store in AppHolder.scope as soon as the
        // store is constructed.
        Checks.launch(AppHolder.scope, null, 0, new UpdateContinuation(this, null), 3);
    }

    // Replaces the item with the same id in the main menu, or else in the first menu group that holds it.
    public final boolean replaceItem(ModUiItem newItem) {
        Checks.checkNotNullParameter(newItem, "newItem");
        ModUiConfig current = (ModUiConfig) configState.getValue();
        // Until a configuration is loaded the flow still holds its initial null, so there is
        // nothing to replace and the call reports false.
        if (current == null) {
            return false;
        }

        ModUiConfig.Menu menu = current.getMenu();
        // index stays -1 unless the main menu has an item with a matching id; the first match
        // wins, so a duplicate id later in the list is left alone.
        int index = -1;
        if (menu != null) {
            List list = menu.getItems();
            if (list != null) {
                Iterator iterator = list.iterator();
                int itemIndex = 0;

                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    int i = itemIndex++;

                    ModUiItem uiItem = (ModUiItem) item;
                    if (uiItem.getItemId() == newItem.getItemId()) {
                        index = i;
                        break;
                    }
                }
            }
        }

        if (index >= 0) {
            List list;
            ArrayList newList;
            if (menu != null) {
                list = menu.getItems();
                if (list != null) {
                    // The held list is copied before set, so observers of the old configuration
                    // keep the old items; for example, ids [5, 7, 9] with a new item of id 7 give
                    // a copy [5, new, 9] while the original is unchanged.
                    newList = new ArrayList(list);
                    newList.set(index, newItem);
                } else {
                    newList = null;
                }
            } else {
                newList = null;
            }

            // Only the main menu is rebuilt; enabled and the sub menus are carried over from the
            // current configuration.
            ModUiConfig newConfig = current.copy(current.getEnabled(),
                    newList != null ? menu.copy(menu.getCode(), menu.getTitle(), newList) : null, current.getSubMenus());
            // Fails and returns false if another writer replaced the configuration after it was
            // read; no retry is made, so callers must check the result.
            return configState.compareAndSet(current, newConfig);
        } else {
            List groups = current.getSubMenus();
            if (groups != null) {
                Iterator groupIterator = groups.iterator();
                int groupIndex = 0;

                while (groupIterator.hasNext()) {
                    Object groupObj = groupIterator.next();
                    int nextGroupIndex = groupIndex + 1;
                    // Guards against the group counter wrapping past Integer.MAX_VALUE before it
                    // is used as an index.
                    if (groupIndex < 0) {
                        Checks.throwIndexOverflow();
                    }

                    ModUiConfig.Menu group = (ModUiConfig.Menu) groupObj;
                    // The group list and the group's items are copied afresh on each pass, so a
                    // group without a match leaves the held state untouched.
                    ArrayList copyGroups = new ArrayList(groups);
                    ArrayList list = new ArrayList(((ModUiConfig.Menu) copyGroups.get(groupIndex)).getItems());
                    int itemIndex = -1;
                    int position = 0;
                    Iterator iterator = list.iterator();

                    while (iterator.hasNext()) {
                        ModUiItem item = (ModUiItem) iterator.next();
                        if (item.getItemId() == newItem.getItemId()) {
                            itemIndex = position;
                            break;
                        }
                        position++;
                    }

                    // No match here moves on to the next group; only the first group holding the
                    // id is changed.
                    if (itemIndex < 0) {
                        groupIndex = nextGroupIndex;
                    } else {
                        list.set(itemIndex, newItem);
                        ModUiConfig.Menu oldGroup = (ModUiConfig.Menu) copyGroups.get(groupIndex);
                        copyGroups.set(groupIndex, oldGroup.copy(oldGroup.getCode(), oldGroup.getTitle(), list));
                        // The main menu is kept as it is and only the sub-menu list is swapped.
                        ModUiConfig newConfig = current.copy(current.getEnabled(), current.getMenu(), copyGroups);
                        return configState.compareAndSet(current, newConfig);
                    }
                }
            }

            // Reached when there is no sub-menu list or no group holds the id.
            return false;
        }
    }
}
