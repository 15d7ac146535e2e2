package rock.paper.scissors

/** A change waiting to be written, for MenuProcessor states 6 and 7. */
class PendingChange(val id: Any, val type: ChangeType)
