package rock.paper.scissors

/** A list whose rows hand their position to switchHost (ClickHandler kind 3). */
interface SwitchListHost {
    val switchHost: Host

    interface Host {
        fun update(position: Int)
    }
}
