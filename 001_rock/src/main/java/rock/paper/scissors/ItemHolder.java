package rock.paper.scissors;

import com.solvoza.mod.core.moduiconfig.ModUiItem;

/**
 * Takes the rows' taps: each hands the item as the tap left it.
 */
public interface ItemHolder {
    void onItemClick(ModUiItem item);
}
