package rock.paper.scissors

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

/**
 * Returns Nothing because collecting a SharedFlow never completes normally.
 */
private suspend fun <T> FlowCollector<T>.SuspendingCollector(upstream: SharedFlow<T>): Nothing {
    // every upstream value goes to a transmission wrapping this collector
    upstream.collect(transmission(TransmissionState(), 6, this))
}
