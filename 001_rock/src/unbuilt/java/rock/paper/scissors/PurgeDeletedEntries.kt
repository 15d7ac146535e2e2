package rock.paper.scissors

import com.solvoza.mod.core.db.AppDatabase
import kotlinx.coroutines.CoroutineScope

/**
 * Only entries whose state is DELETE get a DeleteEntry; entries in any other state stay untouched.
 */
suspend fun CoroutineScope.PurgeDeletedEntries() {
    AppDatabase.instance.entryDao().getEntries()
        .filter { cacheEntry -> cacheEntry.state == EntryState.DELETE }
        .forEach { cacheEntry ->
            val cachedEntries = EntryCache.entries
            // Each entry marked for deletion is removed one after another on the dispatcher
            execute(FallbackDispatcher.dispatcher, DeleteEntry(cacheEntry))
        }
}
