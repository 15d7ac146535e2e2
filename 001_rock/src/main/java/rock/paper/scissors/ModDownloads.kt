package rock.paper.scissors

import com.solvoza.mod.core.db.AppDatabase
import com.solvoza.mod.core.playermod.PlayerModService
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** An archive's download: from url into the file at path, its events going to dispatcher. */
data class DownloadTask(
    val url: String,
    val path: String,
    val dispatcher: FlowCollector<Any?>,
    val mod: PlayerModService.Mod,
    val progressIntervalMs: Long = 100,
)

/**
 * The player mods on this device: each archive downloads into the app's files, gets its record in
 * AppDatabase once done, and its download state goes through MenuProcessor state 4 into
 * StateRegistry. The records are read again after each change.
 */
object ModDownloads {
    /** The download state of each archive, by id. */
    @JvmField
    val states = MutableStateFlow<Map<Any, StateEntry>>(emptyMap())

    /** The records, as the database last gave them. */
    @JvmField
    val records = MutableStateFlow<List<CacheEntry>>(emptyList())

    /** The records by archive id (MenuProcessor state 6). */
    @JvmField
    val entries = MutableStateFlow<Map<Any, CacheEntry>>(emptyMap())

    /** Where the download states go. */
    @JvmField
    @Suppress("UNCHECKED_CAST")
    val listener: FlowCollector<Any?> = MenuProcessor(FlowCollector { states.value = it as Map<Any, StateEntry> }, 4)

    fun fileFor(id: String) = File(File(AppHolder.appContext.filesDir, "mods"), id)

    /** Downloads in the background: waiting, connecting and the progress, then the record. */
    fun download(task: DownloadTask): Job = AppHolder.scope.launch {
        val mod = task.mod
        listener.emit(Waiting(mod.id))
        try {
            File(task.path).parentFile?.mkdirs()
            FileDownloader(task).download()
            AppDatabase.instance.entryDao()
                .insert(CacheEntry(mod.id, mod.name, mod.version, mod.versionNote, task.path, false, EntryState.NORMAL))
            refresh()
            listener.emit(Downloaded(mod.id))
        } catch (e: Exception) {
            File(task.path).delete()
            listener.emit(NotDownloaded(mod.id))
        }
    }

    /** Makes entry the archive in use, and no other. */
    @JvmStatic
    fun use(entry: CacheEntry): Job = AppHolder.scope.launch {
        val dao = AppDatabase.instance.entryDao()
        dao.update(dao.getEntries().map { it.with(it.id == entry.id, it.state) })
        refresh()
    }

    /** Marks entry deleted, then PurgeDeletedEntries removes its file and record. */
    @JvmStatic
    fun delete(entry: CacheEntry): Job = AppHolder.scope.launch {
        AppDatabase.instance.entryDao().update(listOf(entry.with(entry.active, EntryState.DELETE)))
        PurgeDeletedEntries()
        refresh()
        listener.emit(NotDownloaded(entry.id))
    }

    /** Reads the records again. */
    @Suppress("UNCHECKED_CAST")
    suspend fun refresh() {
        val list = withContext(Dispatchers.IO) { AppDatabase.instance.entryDao().getEntries() }
        records.value = list
        MenuProcessor(FlowCollector { entries.value = it as Map<Any, CacheEntry> }, 6).emit(list)
    }
}
