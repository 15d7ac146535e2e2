package rock.paper.scissors

/** A menu popup whose sub-menus open beside it. */
interface CascadingPopup {
    var shouldCloseImmediately: Boolean
}
