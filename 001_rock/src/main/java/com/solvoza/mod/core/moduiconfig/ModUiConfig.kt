package com.solvoza.mod.core.moduiconfig

/**
 * The mod menus that the game's mod core hands over: the main menu and its sub-menus, each a list
 * of items as MenuConfigParser builds them.
 */
data class ModUiConfig(
    val enabled: Boolean = false,
    val menu: Menu? = null,
    val subMenus: List<Menu>? = null,
) {
    data class Menu(val code: String, val title: String, val items: List<ModUiItem>)

    data class SwitchItem(
        override val itemId: Int,
        override val type: String,
        override val itemIndex: Int,
        val code: String,
        val name: String,
        val state: Boolean,
    ) : ModUiItem

    data class SeekBarItem(
        override val itemId: Int,
        override val type: String,
        override val itemIndex: Int,
        val code: String,
        val name: String,
        val maxProgress: Int,
        val progress: Int,
        val state: Boolean,
        val stateTrueText: String,
        val stateFalseText: String,
        val baseRules: List<Rule>,
    ) : ModUiItem {
        data class Rule(
            val prefix: String,
            val rangeStart: Int,
            val rangeEnd: Int,
            val initialValue: Double,
            val diff: Double,
        )
    }

    data class ButtonItem(
        override val itemId: Int,
        override val type: String,
        override val itemIndex: Int,
        val code: String,
        val name: String,
        val text: String,
    ) : ModUiItem

    data class SubMenuItem(
        override val itemId: Int,
        override val type: String,
        override val itemIndex: Int,
        val code: String,
        val name: String,
        val text: String,
    ) : ModUiItem

    /** The player-mods entry; checked while its list is open. */
    data class SubMenuPlayerModItem(
        override val itemId: Int,
        override val type: String,
        override val itemIndex: Int,
        val mods: String,
        val gameId: String,
        val checked: Boolean = false,
    ) : ModUiItem

    data class StateLabelItem(
        override val itemId: Int,
        override val type: String,
        override val itemIndex: Int,
        val name: String,
        val subTitle: String,
    ) : ModUiItem

    /** A save slot; isRestore tells a load from a save when the item is tapped. */
    data class GameSaveItem(
        override val itemId: Int,
        override val type: String,
        override val itemIndex: Int,
        val slotId: Int,
        val name: String,
        val saveButtonText: String,
        val loadButtonText: String,
        val rules: List<Rule>,
        val isRestore: Boolean = false,
    ) : ModUiItem {
        data class Rule(val sdcard: Boolean, val recursive: Boolean, val dir: String, val regexp: String)
    }

    /** A button with a text field; debugInfo is the typed text, Base64-encoded, once tapped. */
    data class DebugButtonItem(
        override val itemId: Int,
        override val type: String,
        override val itemIndex: Int,
        val code: String,
        val name: String,
        val text: String,
        val debugInfo: String = "",
    ) : ModUiItem

    data class LinkButtonItem(
        override val itemId: Int,
        override val type: String,
        override val itemIndex: Int,
        val code: String,
        val name: String,
        val text: String,
        val uri: String,
        val action: Int,
    ) : ModUiItem
}
