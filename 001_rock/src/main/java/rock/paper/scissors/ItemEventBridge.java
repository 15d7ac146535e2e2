package rock.paper.scissors;

import z0.GameModCore;

/**
 * Hands a menu item, as JSON, to the game's mod core.
 */
public final class ItemEventBridge {
    private ItemEventBridge() {
    }

    public static void dispatch(String json) {
        GameModCore.onItemEvent(json);
    }
}
