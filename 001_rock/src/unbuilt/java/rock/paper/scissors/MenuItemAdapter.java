/*
 * List adapter over a MenuBuilder's items that leaves out the menu's expanded item.
 * updateSelectedIndex runs at construction and on every notifyDataSetChanged and finds that item's
 * position in the full item list. getCount and getItem then drop that one slot and shift later
 * positions past it. getView inflates or reuses a ListMenuItemView, shows a group divider where
 * the group changes, and binds the item.
 */
package rock.paper.scissors;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.view.menu.ListMenuItemView;

import java.util.ArrayList;

public final class MenuItemAdapter extends BaseAdapter {

    public final MenuBuilder menu;
    /**
     * Position of the expanded item in menu.items, or -1 when there is none; -1 means no slot is
     * skipped.
     */
    public int selectedIndex = -1;

    public final int itemLayoutId;

    public final boolean includeHidden;
    public final LayoutInflater inflater;

    public boolean forceShowIcon;

    public MenuItemAdapter(MenuBuilder menu, LayoutInflater inflater, boolean includeHidden,
                    int itemLayoutId) {
        this.includeHidden = includeHidden;
        this.inflater = inflater;
        this.menu = menu;
        this.itemLayoutId = itemLayoutId;

        updateSelectedIndex();
    }


    @Override
    public final int getCount() {
        final ArrayList<ItemData2> source;
        if (includeHidden) {
            menu.ensureItemsUpdated();
            source = menu.items;
        } else {
            source = menu.getVisibleItems();
        }
        final int selected = selectedIndex;
        // One slot is hidden while an expanded item exists: five items with selectedIndex 2 give a
        // count of 4.
        return selected < 0 ? source.size() : source.size() - 1;
    }

    @Override
    public final ItemData2 getItem(int position) {
        final ArrayList<ItemData2> source;
        if (includeHidden) {
            menu.ensureItemsUpdated();
            source = menu.items;
        } else {
            source = menu.getVisibleItems();
        }
        final int selected = selectedIndex;
        // Positions before the skipped index map straight through and later ones move up by one:
        // with selectedIndex 2, positions 0, 1, 2, 3 read items 0, 1, 3, 4.
        return source.get(selected < 0 ? position : (position < selected ? position : (position + 1)));
    }

    @Override
    public final long getItemId(int position) {
        return position;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(itemLayoutId, parent, false);
        }

        int groupId = getItem(position).groupId;
        // The first row compares its group with itself, so it never gets a divider.
        int previousGroupId = position - 1 >= 0 ? getItem(position - 1).groupId
                : groupId;
        ((ListMenuItemView) convertView).setGroupDividerEnabled(menu.isGroupDividerEnabled() &&
                groupId != previousGroupId);


        ItemDataSource item = (ItemDataSource) convertView;
        if (forceShowIcon) {
            ((ListMenuItemView) convertView).setForceShowIcon(true);
        }
        // The item is bound after the divider and icon flags are set on the view.
        item.onItemDataUpdated(getItem(position));

        return convertView;
    }

    @Override
    public final void notifyDataSetChanged() {
        // The index is recomputed before observers are notified, so their calls to getCount and
        // getItem see the current expanded item.
        updateSelectedIndex();

        super.notifyDataSetChanged();
    }

    public final void updateSelectedIndex() {
        ItemData2 item = menu.expandedItem;
        if (item != null) {
            menu.ensureItemsUpdated();
            ArrayList<ItemData2> items = menu.items;
            for (int i = 0, count = items.size(); i < count; i++) {
                // The match is by identity, so the first slot holding that exact object wins.
                if (items.get(i) == item) {
                    selectedIndex = i;
                    return;
                }
            }
        }
        selectedIndex = -1;
    }
}
