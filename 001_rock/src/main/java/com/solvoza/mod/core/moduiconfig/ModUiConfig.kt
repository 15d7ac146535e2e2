/*
 * Holds the mod menus that the game's mod core hands over, plus the one routine that restores a
 * save slot. ModUiConfig says whether mods are on and holds the main menu and its sub-menus. Each
 * Menu lists ModUiItem rows, with one data class per row type, and every row carries itemId, type
 * and itemIndex. setGameSave checks storage access, gets the slot's sdcard and internal folders
 * from SaveDirectories, and copies every file under each rule's dir back to its live location.
 */
package com.solvoza.mod.core.moduiconfig

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import java.io.File
import java.io.IOException
import rock.paper.scissors.AppHolder
import rock.paper.scissors.FileOps
import rock.paper.scissors.SaveDirectories

/**
 * The mod menus that the game's mod core hands over: the main menu and its sub-menus, each a list
 * of items as MenuConfigParser builds them.
 */
data class ModUiConfig(
    val enabled: Boolean = false,
    val menu: Menu? = null,
    val subMenus: List<Menu>? = null,
) {
    companion object {
        /**
         * Copies a save slot back to where SaveFileCleaner took its files from, keeping their
         * relative paths. Fails with IllegalStateException without storage access.
         */
        @JvmStatic
        fun setGameSave(item: GameSaveItem): Result<Unit> = runCatching {
            // On API 30 and above, writing shared storage needs all-files access; below that, the
            // WRITE_EXTERNAL_STORAGE grant is enough. check throws IllegalStateException, which
            // runCatching turns into a failed Result.
            check(
                if (Build.VERSION.SDK_INT >= 30) Environment.isExternalStorageManager()
                else AppHolder.appContext.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) ==
                    PackageManager.PERMISSION_GRANTED
            ) { "no storage access" }
            // The first component of getSaveDirs is not needed here; the second and third are the
            // slot's copies of the sdcard data and the internal data.
            val (_, sdcardSlot, internalSlot) = SaveDirectories.getSaveDirs(item)
            // Only GameSaveItem.Rule entries are copied; any other element type that getSaveRules
            // returns is skipped.
            for (rule in SaveDirectories.getSaveRules(item).filterIsInstance<GameSaveItem.Rule>()) {
                val from = File(if (rule.sdcard) sdcardSlot else internalSlot, rule.dir)
                // The destination is the external storage root for sdcard rules and the app data
                // dir otherwise, each joined with rule.dir. For example, dir "saves" with sdcard
                // false copies internalSlot/saves/a.dat to appDataDir/saves/a.dat.
                val to = File(
                    if (rule.sdcard) Environment.getExternalStorageDirectory() else SaveDirectories.getAppDataDir(),
                    rule.dir
                )
                // toRelativeString keeps the subpath, so from/x/b.dat lands at to/x/b.dat.
                for (file in from.walkTopDown().filter { it.isFile }) {
                    // The first file that fails to copy stops the restore with an IOException
                    // naming that file; files copied before it stay where they were written.
                    if (!FileOps.copyFile(file, File(to, file.toRelativeString(from)))) throw IOException("$file")
                }
            }
        }
    }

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
        /**
         * sdcard chooses the root that dir lies under: external storage, or the app data dir.
         * setGameSave uses it for both the slot side and the live side.
         */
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
