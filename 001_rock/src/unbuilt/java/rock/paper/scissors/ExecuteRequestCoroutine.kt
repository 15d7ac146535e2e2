/*
 * Feeds the dialog's mod state flow into an OwnerFlowCollector tied to callbackHolder.
 */
package rock.paper.scissors

class ExecuteRequestCoroutine(
    private val host: BuiltInModulesDialog,
    private val callbackHolder: Owner,
) {

    suspend operator fun invoke() {
        host.modState.collect(OwnerFlowCollector(5, callbackHolder))
    }
}
