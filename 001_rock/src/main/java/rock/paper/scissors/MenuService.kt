package rock.paper.scissors

import android.os.Binder
import android.os.IBinder
import com.solvoza.mod.core.moduiconfig.MenuConfigParser
import com.solvoza.mod.core.moduiconfig.ModUiConfig
import com.solvoza.mod.core.playermod.PlayerModService
import kotlinx.coroutines.launch

/**
 * Takes the menus that the game's mod core hands over, one JSON document each: the first that
 * parses is the main menu, the others its sub-menus. A menu that does not parse is left out. A
 * player-mods item is checked, and shows, once the archives server answers for its game.
 */
class MenuService : Binder(), IMenuService {
    override fun updateMenus(menus: Array<String>) {
        AppHolder.scope.launch {
            val parsed = menus.map { MenuConfigParser.parseConfig(it) }.filterIsInstance<ParseSuccess>().map { it.menu }
            if (parsed.isNotEmpty()) {
                val config = ModUiConfig(menu = parsed.first(), subMenus = parsed.drop(1))
                MenuProcessor(AppHolder.itemStore().updater, 3).emit(config)
                // The player-mods row shows once the archives server answers for its game.
                for (item in config.menu?.items.orEmpty().filterIsInstance<ModUiConfig.SubMenuPlayerModItem>()) {
                    runCatching { PlayerModService.api.getSettings(item.gameId) }
                        .onSuccess { AppHolder.itemStore().replaceItem(item.copy(checked = true)) }
                }
            }
        }
    }

    override fun asBinder(): IBinder = this
}
