/*
 * Lists three moves: item to placeholder, placeholder to item, and a placeholder changing
 * position.
 */
package rock.paper.scissors;

public enum ItemMoveType {
    ITEM_TO_PLACEHOLDER,

    PLACEHOLDER_TO_ITEM,

    PLACEHOLDER_POSITION_CHANGE
}
