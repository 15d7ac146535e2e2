/*
 * Handles touches on a seek-bar row's clear, reduce and add buttons, with one class serving all
 * three by its mode. Press-down starts the button's visual feedback, and cancel stops it without
 * saving. Release stops it, builds a copy of the item with a toggled state or a changed progress,
 * and hands that to the owner's secondaryHolder through onItemClick. Every event returns true, so
 * the view keeps receiving the rest of the gesture after ACTION_DOWN.
 */
package rock.paper.scissors;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;

import com.solvoza.mod.core.moduiconfig.ModUiConfig;

public final class RepeatTouchListener implements View.OnTouchListener {
   // 0: toggle via the clear button, 1: step down via the reduce button, otherwise step up via the add button
   public final int mode;
   public final SearchBarLayout holder;
   public final ModUiConfig.SeekBarItem item;
   public final ModUiConfigAdapter owner;

   /**
    * With no mode given this uses 2, which falls into the default branch and acts as the add
    * button.
    */
   public RepeatTouchListener(SearchBarLayout holder, ModUiConfig.SeekBarItem item, ModUiConfigAdapter owner) {
      this.mode = 2;
      this.holder = holder;
      this.item = item;
      this.owner = owner;
   }

   @Override
   public final boolean onTouch(View v, MotionEvent event) {
      // The mode is fixed at construction, so one instance only ever drives one button.
      switch (mode) {
         case 0: {
            Checks.checkNotNullParameter(holder, "$this_apply");
            Checks.checkNotNullParameter(owner, "this$0");
            Checks.checkNotNullParameter(item, "$itemData");
            int action = event.getAction();
            ButtonHolder clearButton = holder.clearButton;
            if (action != MotionEvent.ACTION_DOWN) {
               if (action != MotionEvent.ACTION_UP) {
                  if (action == MotionEvent.ACTION_CANCEL) {
                     // A cancelled gesture only resets the button, so nothing is saved when the
                     // touch is taken away mid-press.
                     clearButton.pressUp();
                  }
               } else {
                  clearButton.pressUp();
                  // Saved only on release, flipping state from the item captured when this
                  // listener was built.
                  ModUiConfig.SeekBarItem updated = item.copy(item.getItemId(), item.getType(), item.getItemIndex(), item.getCode(),
                        item.getName(), item.getMaxProgress(), item.getProgress(), !item.getState(), item.getStateTrueText(),
                        item.getStateFalseText(), item.getBaseRules());
                  owner.secondaryHolder.onItemClick(updated);
               }
            } else {
               clearButton.pressDown();
            }
            return true;
         }
         case 1: {
            Checks.checkNotNullParameter(holder, "$this_apply");
            Checks.checkNotNullParameter(owner, "this$0");
            Checks.checkNotNullParameter(item, "$itemData");
            int action = event.getAction();
            IconButton reduceButton = holder.reduceButton;
            if (action != MotionEvent.ACTION_DOWN) {
               if (action != MotionEvent.ACTION_UP) {
                  if (action == MotionEvent.ACTION_CANCEL) {
                     reduceButton.stopRepeat();
                  }
               } else {
                  // Stops the repeat before reading the bar, so the value saved is the one the bar
                  // shows at release.
                  reduceButton.stopRepeat();
                  ProgressBar seekBar = holder.seekBar;
                  // The new value starts from the seek bar's shown progress, not from the item's
                  // stored progress.
                  int originalProgress = seekBar.getProgress();
                  int currentProgress = seekBar.getProgress();
                  int newProgress = seekBar.getProgress();
                  // Stepping down stops at zero. Progress 5 saves 4, while progress 0 leaves
                  // newProgress equal to the original and saves nothing.
                  if (currentProgress > 0) {
                     newProgress--;
                  }
                  // Only a changed value is sent, so releasing at a bound does not report an
                  // update.
                  if (originalProgress != newProgress) {
                     ModUiConfig.SeekBarItem updated = item.copy(item.getItemId(), item.getType(), item.getItemIndex(),
                           item.getCode(), item.getName(), item.getMaxProgress(), newProgress, item.getState(),
                           item.getStateTrueText(), item.getStateFalseText(), item.getBaseRules());
                     owner.secondaryHolder.onItemClick(updated);
                  }
               }
            } else {
               // Holding the button down starts repeating until release or cancel.
               reduceButton.startRepeat();
            }
            return true;
         }
         default: {
            Checks.checkNotNullParameter(holder, "$this_apply");
            Checks.checkNotNullParameter(item, "$itemData");
            Checks.checkNotNullParameter(owner, "this$0");
            int action = event.getAction();
            IconButton addButton = holder.addButton;
            if (action != MotionEvent.ACTION_DOWN) {
               if (action != MotionEvent.ACTION_UP) {
                  if (action == MotionEvent.ACTION_CANCEL) {
                     addButton.stopRepeat();
                  }
               } else {
                  addButton.stopRepeat();
                  // Stepping up stops at the item's maxProgress: with max 10, progress 9 saves 10 and progress
                  // 10 saves nothing.
                  ProgressBar seekBar = holder.seekBar;
                  int originalProgress = seekBar.getProgress();
                  int currentProgress = seekBar.getProgress();
                  int max = item.getMaxProgress();
                  int newProgress = seekBar.getProgress();
                  if (currentProgress < max) {
                     newProgress++;
                  }
                  // As with reduce, an unchanged value at the maximum is not reported to the
                  // owner.
                  if (originalProgress != newProgress) {
                     ModUiConfig.SeekBarItem updated = item.copy(item.getItemId(), item.getType(), item.getItemIndex(),
                           item.getCode(), item.getName(), item.getMaxProgress(), newProgress, item.getState(),
                           item.getStateTrueText(), item.getStateFalseText(), item.getBaseRules());
                     owner.secondaryHolder.onItemClick(updated);
                  }
               }
            } else {
               addButton.startRepeat();
            }
            return true;
         }
      }
   }

   /**
    * Takes the mode explicitly: 0 and 1 pick clear and reduce, and any other value picks add.
    */
   public RepeatTouchListener(SearchBarLayout holder, ModUiConfigAdapter owner, ModUiConfig.SeekBarItem item, int mode) {
      this.mode = mode;
      this.holder = holder;
      this.owner = owner;
      this.item = item;
   }
}
