package rock.paper.scissors

import android.view.MenuItem

/** A menu that can close and run its items. */
interface MenuBuilder {
    fun close(allMenusAreClosing: Boolean)

    fun performItemAction(item: MenuItem, presenter: Any?, flags: Int): Boolean
}
