package rock.paper.scissors

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Emits every element of the array in order.
class ArgumentsSuspendLambda(
    val items: Array<Any?>,
) : Flow<Any?> {
    /**
     * Cold flow: every collect restarts from the first element, nulls included.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        for (item in items) {
            collector.emit(item)
        }
    }
}
