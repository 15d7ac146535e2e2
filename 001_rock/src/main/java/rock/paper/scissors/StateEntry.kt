package rock.paper.scissors

/** A state kept in StateRegistry under its key. */
interface StateEntry {
    fun key(): Any
}
