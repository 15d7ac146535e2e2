package rock.paper.scissors

import com.solvoza.mod.core.moduiconfig.ModUiConfig

/** What MenuConfigParser.parseConfig gives: the menu, or why it could not be read. */
sealed class ParseResult

class ParseSuccess(val menu: ModUiConfig.Menu) : ParseResult()

class ParseFailure(val error: Exception) : ParseResult()
