package rock.paper.scissors

import com.solvoza.mod.core.playermod.PlayerModService

/** A row of the player-mods list: the archive, its download state and its record once downloaded. */
data class ItemData(
    @JvmField val mod: PlayerModService.Mod,
    @JvmField val status: Identifier? = null,
    @JvmField val entry: CacheEntry? = null,
)

/** The download state of an archive, by its id. */
abstract class Identifier {
    abstract val id: String
}

data class NotDownloaded(override val id: String) : Identifier()

data class Waiting(override val id: String) : Identifier()

data class Downloading(override val id: String, @JvmField val downloaded: Long, @JvmField val total: Long) : Identifier()

data class Downloaded(override val id: String) : Identifier()

/** The record of a downloaded archive: its file, whether it is the one in use, and its state. */
data class CacheEntry(
    @JvmField val id: String,
    @JvmField val path: String,
    @JvmField val active: Boolean,
    @JvmField val state: EntryState,
)

enum class EntryState { NORMAL, DELETE }
