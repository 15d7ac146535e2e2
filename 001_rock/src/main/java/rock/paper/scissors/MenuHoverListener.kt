package rock.paper.scissors

/** Listens for the pointer over a cascading menu's items. */
interface MenuHoverListener
