package rock.paper.scissors

/** A menu item's view, with the menu it is part of. */
interface ItemView {
    val menu: MenuBuilder
}
