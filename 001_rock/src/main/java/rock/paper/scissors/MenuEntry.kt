package rock.paper.scissors

/** A menu row that MenuProcessor state 0 turns into a MenuBinding. */
interface MenuEntry {
    val holder: MenuContent
    val owner: MenuNode
}
