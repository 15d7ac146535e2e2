/*
 * Passes the collector and value unchanged to the receiver's invoker.
 */
package rock.paper.scissors

import kotlinx.coroutines.flow.FlowCollector

private suspend fun PowerEditor.SuspendingInvoker(
    collector: FlowCollector<Any?>,
    value: Any?,
) {
    invoker.invoke(collector, value)
}
