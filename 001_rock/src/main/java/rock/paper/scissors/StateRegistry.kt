package rock.paper.scissors

/** The latest StateEntry for each key, as MenuProcessor state 4 records them. */
object StateRegistry {
    @JvmField
    val entries = mutableMapOf<Any, StateEntry>()
}
