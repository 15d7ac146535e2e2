/*
 * Tells RecyclerView's DiffUtil how to match ModUiItem entries between an old and a new list. Two
 * entries are the same item only if they share an item id and a concrete kind. Some kinds must
 * also agree on their key values. Contents are then compared with full equality.
 */
package rock.paper.scissors;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.NoWhenBranchMatchedException;

import com.solvoza.mod.core.moduiconfig.ModUiConfig;
import com.solvoza.mod.core.moduiconfig.ModUiItem;

public final class ModUiConfigItemDiffCallback extends DiffUtil.ItemCallback<ModUiItem> {
  
  @Override
  public final boolean areItemsTheSame(ModUiItem oldObject, ModUiItem newObject) {
    
    ModUiItem old = oldObject;
    ModUiItem new_ = newObject;
    Checks.checkNotNullParameter(old, "oldItem");
    Checks.checkNotNullParameter(new_, "newItem");

    // A differing id ends the check at once, whatever the kinds.
    if (old.getItemId() != new_.getItemId()) {
      return false;
    }
    boolean is_;
    if (old instanceof ModUiConfig.ButtonItem) {
      is_ = new_ instanceof ModUiConfig.ButtonItem;
    } else if (old instanceof ModUiConfig.GameSaveItem) {
      // Game-save entries must also point at the same slot to count as one item.
      is_ = new_ instanceof ModUiConfig.GameSaveItem
        && ((ModUiConfig.GameSaveItem) old).getSlotId()
        == ((ModUiConfig.GameSaveItem) new_).getSlotId();
    } else if (old instanceof ModUiConfig.SeekBarItem) {
      // Example: progress 3 of 10 against 4 of 10 counts as a different item, so DiffUtil treats
      // it as a removal plus an insertion rather than a change.
      is_ = new_ instanceof ModUiConfig.SeekBarItem
        && ((ModUiConfig.SeekBarItem) old).getProgress()
        == ((ModUiConfig.SeekBarItem) new_).getProgress()
        && ((ModUiConfig.SeekBarItem) old).getMaxProgress()
        == ((ModUiConfig.SeekBarItem) new_).getMaxProgress();
    } else if (old instanceof ModUiConfig.StateLabelItem) {
      is_ = new_ instanceof ModUiConfig.StateLabelItem;
    } else if (old instanceof ModUiConfig.SubMenuItem) {
      is_ = new_ instanceof ModUiConfig.SubMenuItem;
    } else if (old instanceof ModUiConfig.SubMenuPlayerModItem) {
      is_ = new_ instanceof ModUiConfig.SubMenuPlayerModItem;
    } else if (old instanceof ModUiConfig.SwitchItem) {
      // A switch whose state flipped is likewise treated as a new item, not an updated one.
      is_ = new_ instanceof ModUiConfig.SwitchItem
        && ((ModUiConfig.SwitchItem) old).getState()
        == ((ModUiConfig.SwitchItem) new_).getState();
    } else if (old instanceof ModUiConfig.LinkButtonItem) {
      // Link buttons are matched by their uri through Checks.areEqual rather than by reference.
      is_ = new_ instanceof ModUiConfig.LinkButtonItem
        && Checks.areEqual(
          ((ModUiConfig.LinkButtonItem) old).getUri(),
          ((ModUiConfig.LinkButtonItem) new_).getUri()
        );
    } else if (old instanceof ModUiConfig.DebugButtonItem) {
      is_ = new_ instanceof ModUiConfig.DebugButtonItem;
    } else {
      // every known item kind is handled above
      throw new NoWhenBranchMatchedException();
    }
    return is_;
  }
  
  @Override
  public final boolean areContentsTheSame(ModUiItem oldObject, ModUiItem newObject) {
    ModUiItem old = oldObject;
    ModUiItem new_ = newObject;
    Checks.checkNotNullParameter(old, "oldItem");
    Checks.checkNotNullParameter(new_, "newItem");
    
    // DiffUtil only calls this for pairs that areItemsTheSame already matched, so this decides
    // whether the matched row needs rebinding.
    return Checks.areEqual(old, new_);
  }
}
