package rock.paper.scissors

import com.solvoza.mod.core.playermod.PlayerModService

/** A row of the player-mods list: the archive, its download state and its record once downloaded. */
data class ItemData(
    @JvmField val mod: PlayerModService.Mod,
    @JvmField val status: Identifier? = null,
    @JvmField val entry: CacheEntry? = null,
)

/** The download state of an archive; StateRegistry keeps the latest one by its id. */
abstract class Identifier : StateEntry {
    abstract val id: String

    override fun key(): Any = id
}

data class NotDownloaded(override val id: String) : Identifier()

data class Waiting(override val id: String) : Identifier()

data class Downloading(override val id: String, @JvmField val downloaded: Long, @JvmField val total: Long) : Identifier()

data class Downloaded(override val id: String) : Identifier()
