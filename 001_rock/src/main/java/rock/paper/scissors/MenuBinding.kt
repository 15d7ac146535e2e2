package rock.paper.scissors

/** A menu row's content with the id of the menu that owns it. */
class MenuBinding(val content: MenuContent, val id: Int)
