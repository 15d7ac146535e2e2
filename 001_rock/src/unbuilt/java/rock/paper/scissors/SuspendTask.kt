/*
 * Runs a coroutine state machine. create builds a fresh copy that holds the sink, and
 * suspendInvoke runs that copy from label 0. At label 0 it calls Task.launch with the slots and an
 * AdapterListCallback wrapping transformer. If that launch suspends, it returns the suspended
 * marker. On resume, label 1 only rethrows a failure and finishes.
 */
package rock.paper.scissors

class SuspendTask(
    val slots: Array<ItemSlot>,
    callback: Callback<Any?>?,
    val transformer: Transformer
) : LambdaContinuation(2, callback), BinaryFunction {
    var result: Any? = null
    var label = 0

    override fun suspendInvoke(sink: Any?, callback: Any?): Any? {
        return (create(sink as ResultSink, callback as Callback<Any?>) as SuspendTask)
            .invokeSuspend(EmptyResult.INSTANCE)
    }

    // Label 0 starts the work, label 1 resumes after it suspended
    override fun invokeSuspend(any: Any?): Any? {
        val suspended = SuspendState.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                Checks.throwOnFailure(any)
                val sink = this.result as ResultSink
                val mapResult = AdapterListCallback(null, transformer, 4)
                // The label is set before launching, so a later resume lands in branch 1.
                label = 1
                return if (Task.launch(this, mapResult, sink, slots) == suspended) {
                    suspended
                } else {
                    EmptyResult.INSTANCE
                }
            }
            1 -> {
                Checks.throwOnFailure(any)
                return EmptyResult.INSTANCE
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }

    override fun create(any: Any?, callback: Callback<Any?>): Callback<Any?> {
        val mapResult = SuspendTask(slots, callback, transformer)
        mapResult.result = any
        return mapResult
    }
}
