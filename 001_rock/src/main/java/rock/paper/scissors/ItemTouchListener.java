/*
 * Handles touches on one list row: the row dims while pressed and returns to full opacity on
 * release or cancel. On release it also passes the row's data and position to the adapter's
 * listener.
 */
package rock.paper.scissors;

import android.view.MotionEvent;
import android.view.View;

public final class ItemTouchListener implements View.OnTouchListener {
    public final ListItem listItem;
    public final ModListAdapter controller;
    public final ItemData itemData;
    public final int position;

    public ItemTouchListener(ListItem listItem, ModListAdapter controller, ItemData itemData, int position) {
        this.listItem = listItem;
        this.controller = controller;
        this.itemData = itemData;
        this.position = position;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        ListItem item = this.listItem;
        ModListAdapter adapter = this.controller;
        ItemData data = this.itemData;
        int itemPosition = this.position;
        Checks.checkNotNullParameter(item, "$this_apply");
        Checks.checkNotNullParameter(adapter, "this$0");
        Checks.checkNotNullParameter(data, "$itemData");
        // Action 0 is ACTION_DOWN, 1 is ACTION_UP and 3 is ACTION_CANCEL. A cancelled gesture only
        // restores the opacity and never fires the listener.
        switch(event.getAction()) {
            case 0:
                item.wrapper.setAlpha(0.6f);
                break;
            case 1:
                item.wrapper.setAlpha(1.0f);
                adapter.listener.invoke(data, itemPosition);
                break;
            case 3:
                item.wrapper.setAlpha(1.0f);
                break;
            default:
                break;
        }

        // Returning true for ACTION_DOWN is what makes the later UP or CANCEL events reach this
        // listener. Returning true for every action also keeps any other touch handling on the
        // view from running.
        return true;
    }

}
