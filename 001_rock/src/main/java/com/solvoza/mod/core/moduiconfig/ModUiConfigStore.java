package com.solvoza.mod.core.moduiconfig;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import rock.paper.scissors.Checks;
import rock.paper.scissors.ConfigUpdater;
import rock.paper.scissors.ContextHolder;
import rock.paper.scissors.ListUtils;
import rock.paper.scissors.StateRef;
import rock.paper.scissors.StateRefFactory;
import rock.paper.scissors.Task;

/**
 * Holds the UI config, menu and item state; replaceItem swaps one item in the config through a
 * compare-and-set on configState.
 */
public final class ModUiConfigStore {

    public final StateRef configState = StateRefFactory.create(null);

    public final ConfigUpdater updater = new ConfigUpdater(configState);

    public final StateRef menuState = StateRefFactory.create(null);

    public final StateRef itemState = StateRefFactory.create(null);
    public ModUiConfigStore() {
        // Starts an UpdateContinuation bound to this store as soon as the store is built.
        Checks.launch(ContextHolder.EMPTY_CONTEXT, null, 0, new UpdateContinuation(this, null), 3);
    }

    // Replaces the item with the same id in the main menu, or else in the first menu group that holds it.
    public final boolean replaceItem(ModUiItem newItem) {
        Checks.checkNotNullParameter(newItem, "newItem");
        ModUiConfig current = (ModUiConfig) configState.getValue();
        if (current == null) {
            return false;
        }

        ModUiConfig.Menu menu = current.menu;
        // Stays -1 when the menu or its item list is null or no id matches, which sends the search
        // on to the menu groups.
        int index = -1;
        if (menu != null) {
            List list = menu.items;
            if (list != null) {
                Iterator iterator = list.iterator();
                int itemIndex = 0;

                while (iterator.hasNext()) {
                    Object item = iterator.next();
                    int i = itemIndex++;

                    ModUiItem uiItem = (ModUiItem) item;
                    // Only the first item with a matching id is replaced.
                    if (uiItem.getId() == newItem.getId()) {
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
                list = menu.items;
                if (list != null) {
                    // The change goes into the list from toArrayList, not menu.items, because
                    // current must match unchanged in the compare-and-set below.
                    newList = ListUtils.toArrayList(list);
                    newList.set(index, newItem);
                } else {
                    newList = null;
                }
            } else {
                newList = null;
            }

            // index >= 0 is only reached with a non-null menu and item list, so newList is never
            // null here.
            ModUiConfig newConfig = ModUiConfig.copy(current,
                    newList != null ? ModUiConfig.Menu.copy(menu, newList) : null, null, 6);
            // Expects the config read at the start, so a change made in between makes this return
            // false.
            return configState.compareAndSet(current, newConfig != null ? newConfig : Task.fallback);
        } else {
            List groups = current.menus;
            if (groups != null) {
                Iterator groupIterator = groups.iterator();
                int groupIndex = 0;

                while (groupIterator.hasNext()) {
                    Object groupObj = groupIterator.next();
                    int nextGroupIndex = groupIndex + 1;
                    // groupIndex can only go negative by int overflow.
                    if (groupIndex < 0) {
                        Checks.throwIndexOverflow();
                    }

                    ModUiConfig.Menu group = (ModUiConfig.Menu) groupObj;
                    ArrayList copyGroups = ListUtils.toArrayList(groups);
                    ArrayList list = ListUtils.toArrayList(((ModUiConfig.Menu) copyGroups.get(groupIndex)).items);
                    int itemIndex = -1;
                    int position = 0;
                    Iterator iterator = list.iterator();

                    while (iterator.hasNext()) {
                        ModUiItem item = (ModUiItem) iterator.next();
                        if (item.getId() == newItem.getId()) {
                            itemIndex = position;
                            break;
                        }
                        position++;
                    }

                    // No match in this group, so move on to the next one.
                    if (itemIndex < 0) {
                        groupIndex = nextGroupIndex;
                    } else {
                        list.set(itemIndex, newItem);
                        copyGroups.set(groupIndex,
                                ModUiConfig.Menu.copy((ModUiConfig.Menu) copyGroups.get(groupIndex), list));
                        ModUiConfig newConfig = ModUiConfig.copy(current, null, copyGroups, 5);
                        return configState.compareAndSet(current, newConfig != null ? newConfig : Task.fallback);
                    }
                }
            }

            // Reached when the groups list is null or no group holds an item with this id.
            return false;
        }
    }
}
