package rock.paper.scissors

/** A MenuHoverListener that opens sub-menus of popup. */
interface SubmenuHoverListener : MenuHoverListener {
    val popup: Any
}
