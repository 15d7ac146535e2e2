package rock.paper.scissors

/** A row that knows its position. */
interface ViewHolderHost {
    fun getPosition(): Int
}
