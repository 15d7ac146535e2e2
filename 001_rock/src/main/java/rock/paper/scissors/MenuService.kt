package rock.paper.scissors

import android.os.Binder
import android.os.IBinder
import com.solvoza.mod.core.moduiconfig.MenuConfigParser
import com.solvoza.mod.core.moduiconfig.ModUiConfig
import kotlinx.coroutines.launch

/**
 * Takes the menus that the game's mod core hands over, one JSON document each: the first that
 * parses is the main menu, the others its sub-menus. A menu that does not parse is left out.
 */
class MenuService : Binder(), IMenuService {
    override fun updateMenus(menus: Array<String>) {
        AppHolder.scope.launch {
            val parsed = menus.map { MenuConfigParser.parseConfig(it) }.filterIsInstance<ParseSuccess>().map { it.menu }
            if (parsed.isNotEmpty()) {
                val config = ModUiConfig(menu = parsed.first(), subMenus = parsed.drop(1))
                MenuProcessor(AppHolder.itemStore().updater, 3).emit(config)
            }
        }
    }

    override fun asBinder(): IBinder = this
}
