package rock.paper.scissors

/** A node of a chain of menus; MenuProcessor state 1 passes each one's next on. */
class MenuNode(val id: Int, val next: Any?)
