package com.solvoza.mod.core.moduiconfig

/**
 * One row of a mod menu. itemId is unique in the process; itemIndex is where the game wants the
 * item, -1 for no place.
 */
interface ModUiItem {
    val itemId: Int
    val type: String
    val itemIndex: Int
}
