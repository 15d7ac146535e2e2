package rock.paper.scissors

import com.solvoza.mod.core.moduiconfig.ClickAction

/** A link button asks for its link to be opened the way its action says. */
data class OpenLinkEvent(val action: ClickAction, val link: String)
