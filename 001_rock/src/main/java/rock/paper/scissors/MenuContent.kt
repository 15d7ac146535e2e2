package rock.paper.scissors

/** What a menu row shows. */
class MenuContent(val content: Any?)
