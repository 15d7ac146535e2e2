package rock.paper.scissors

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

/** Starts a job in this scope that hands each value of flow to collector. */
fun <T> CoroutineScope.collectInto(flow: Flow<T>, collector: FlowCollector<T>): Job = launch { flow.collect(collector) }
