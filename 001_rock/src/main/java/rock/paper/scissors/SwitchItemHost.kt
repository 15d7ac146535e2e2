package rock.paper.scissors

/** A view whose targetHost takes a row's data (ClickHandler kind 5). */
interface SwitchItemHost {
    val targetHost: Target

    interface Target {
        fun update(data: SwitchItemData)
    }
}
