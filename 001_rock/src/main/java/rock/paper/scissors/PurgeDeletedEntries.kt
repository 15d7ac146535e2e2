package rock.paper.scissors

import com.solvoza.mod.core.db.AppDatabase
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Only entries whose state is DELETE are removed, file and record; entries in any other state stay
 * untouched.
 */
suspend fun CoroutineScope.PurgeDeletedEntries() {
    withContext(Dispatchers.IO) { AppDatabase.instance.entryDao().getEntries() }
        .filter { cacheEntry -> cacheEntry.state == EntryState.DELETE }
        .forEach { cacheEntry ->
            // Each entry marked for deletion is removed one after another on the dispatcher
            withContext(Dispatchers.IO) {
                File(cacheEntry.path).delete()
                AppDatabase.instance.entryDao().delete(cacheEntry)
            }
        }
}
