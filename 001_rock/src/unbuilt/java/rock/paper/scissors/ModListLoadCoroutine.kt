/*
 * Passes the adapter's item flow to a ModListCollector, dropping each item whose
 * ModListKeySelector key equals the previous one's.
 */
package rock.paper.scissors

import kotlinx.coroutines.flow.distinctUntilChangedBy

class ModListLoadCoroutine(
    private val host: BuiltInModulesDialog,
    private val callbackHolder: Owner,
) {

    suspend operator fun invoke() {
        host.modListAdapter.itemFlow
            .distinctUntilChangedBy(ModListKeySelector(1))
            .collect(ModListCollector(host, 3, callbackHolder))
    }
}
