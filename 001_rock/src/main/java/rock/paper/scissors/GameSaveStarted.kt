package rock.paper.scissors

import com.solvoza.mod.core.moduiconfig.ModUiConfig

/** A save slot's save or load has begun. */
data class GameSaveStarted(val item: ModUiConfig.GameSaveItem)
