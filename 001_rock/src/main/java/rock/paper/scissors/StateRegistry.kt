package rock.paper.scissors

import java.util.concurrent.ConcurrentHashMap

/** The latest StateEntry for each key, as MenuProcessor state 4 records them: the download states. */
object StateRegistry {
    @JvmField
    val entries: MutableMap<Any, StateEntry> = ConcurrentHashMap()
}
