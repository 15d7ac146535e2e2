package rock.paper.scissors

import com.solvoza.mod.core.moduiconfig.ModUiConfig

/** Saves and loads a save slot of the game. */
object GameSaveManager {
    /** Copies the slot's files out of the game into the slot's folder. */
    @JvmStatic
    fun save(item: ModUiConfig.GameSaveItem): Boolean =
        SaveFileCleaner(item, null).invokeSuspend(kotlin.Unit) as Boolean

    /** Keeps the slot to be loaded into the game when it next starts. */
    @JvmStatic
    fun restore(item: ModUiConfig.GameSaveItem): Boolean =
        AppHolder.prefs().edit()
            .putString("gamesaveLoadConfig", JsonProvider.moshi().adapter(ModUiConfig.GameSaveItem::class.java).toJson(item))
            .putBoolean("gamesaveLoadEnable", true)
            .commit()
}
