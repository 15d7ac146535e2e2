package rock.paper.scissors

import com.solvoza.mod.core.moduiconfig.ModUiConfig

/** A save slot's save or load is over. */
data class GameSaveFinished(val item: ModUiConfig.GameSaveItem, val success: Boolean)
