package rock.paper.scissors

import com.solvoza.mod.core.moduiconfig.ModUiConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Applies a load that 读档 stored, once the game is entered again; see GameSaveManager.restore. */
suspend fun GameSaveLoader(): Boolean {
    val appContext = AppHolder.appContext
    // With loading disabled there is nothing to apply, and that counts as success.
    if (!AppHolder.prefs().getBoolean("gamesaveLoadEnable", false)) {
        return true
    }
    val configJson = AppHolder.prefs().getString("gamesaveLoadConfig", "")!!
    var success = true
    try {
        val item = JsonProvider.moshi()
            .adapter(ModUiConfig.GameSaveItem::class.java)
            .fromJson(configJson)!!
        SaveDirectories.modDataDir
        //申请存储权限到写入逻辑在一个闭包里
        success = withContext(Dispatchers.IO) {
            ModUiConfig.setGameSave(item).getOrElse {
                if (it is IllegalStateException) {
                    //申请存储权限
                    ModUiConfigAdapter.ensureStorageAccess(AppHolder.getActivity()!!)
                    appContext.toastX("获取储存权限")
                }
                // Any failure ends the block with false, so the success toast shows only after
                // setGameSave succeeds, even when permission was just requested.
                return@withContext false
            }
            appContext.toastX("修改游戏存档成功")
            true
        }
        // The load is cleared only once it succeeded, so a failed one is tried again on the next
        // entry; the enable flag is cleared only once the emptied config is committed, so a
        // failed write leaves the load enabled.
        if (success && AppHolder.prefs().edit().putString("gamesaveLoadConfig", "").commit()) {
            AppHolder.prefs().edit().putBoolean("gamesaveLoadEnable", false).commit()
        }
    } catch (e: Exception) {
        // the stored config is only cleared after a finished load
        success = false
    }
    return success
}
