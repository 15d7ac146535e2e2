/*
 * Gives press feedback on an item view. The view dims to 0.6 alpha on touch-down and returns to
 * full alpha on release or cancel. Only a release launches a task on AppScopes.DEFAULT. With mode
 * 0 the task is an ItemActionTask for the holder's item target; any other mode launches an
 * ItemPressTask for the owner.
 */
package rock.paper.scissors;

import android.view.MotionEvent;
import android.view.View;

public final class PressFeedbackListener implements View.OnTouchListener {
    public final int mode;

    public final ItemHolder itemHolder;

    public final ItemOwner owner;

    /**
     * The position argument is not stored; only the holder, the owner and the mode are kept.
     */
    public PressFeedbackListener(ItemHolder itemHolder, ItemOwner owner, int position, int mode) {
        this.mode = mode;
        this.itemHolder = itemHolder;
        this.owner = owner;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        switch (mode) {
            case 0:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha(0.6f);
                        break;
                    case MotionEvent.ACTION_UP:
                        v.setAlpha(1.0f);
                        // The target is read from the holder at release time, so it reflects
                        // whatever item data the holder has at that moment.
                        ItemActions itemData = itemHolder.itemData;
                        itemData.getClass();
                        Checks.checkNotNullParameter(owner, "itemData");
                        Checks.launch(AppScopes.DEFAULT, null, 0,
                                new ItemActionTask(owner, itemData.target, null), 3);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        v.setAlpha(1.0f);
                        break;

                }
                // Returning true marks every event as consumed, including moves, which are not
                // handled here and leave the alpha at 0.6 until release or cancel.
                return true;

            default:
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        v.setAlpha(0.6f);
                        break;
                    case MotionEvent.ACTION_UP:
                        v.setAlpha(1.0f);
                        itemHolder.itemData.getClass();
                        Checks.checkNotNullParameter(owner, "itemData");
                        // This branch ignores the item data's target and builds its task from the
                        // owner alone.
                        Checks.launch(AppScopes.DEFAULT, null, 0, new ItemPressTask(owner, null), 3);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        v.setAlpha(1.0f);
                        break;

                }
                return true;
        }

    }
}
