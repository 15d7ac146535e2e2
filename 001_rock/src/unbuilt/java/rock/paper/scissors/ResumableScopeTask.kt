/*
 * Runs the scope controller's runner with a new ActionContinuation built from the scope and 2, as
 * a two-state suspend lambda. invoke builds a fresh instance through create and starts it with
 * Unit; state 0 starts the run, and state 1 handles the resume.
 */
package rock.paper.scissors

internal class ResumableScopeTask(
    private val scope: TaskScope,
    completion: Continuation<Any>?
) : SuspendLambda(2, completion), Function2<Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any): Any {
        return create(p1, p2 as Continuation<Any>).invokeSuspend(Unit)
    }

    override fun create(input: Any?, requester: Continuation<*>): Continuation<Any> {
        return ResumableScopeTask(scope, requester as Continuation<Any>?)
    }

    override fun invokeSuspend(result: Any): Any {
        val coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED()
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)

                val runner = scope.controller.runner

                // The state is set before the call so that, if run suspends and later resumes this
                // object, the resume lands in state 1 instead of running the action again.
                label = 1
                val action = ActionContinuation(scope, 2)
                if (runner.run(action, this as Continuation<Unit>) === coroutineSuspended)
                    return coroutineSuspended
                return Unit
            }
            1 -> {
                ResultKt.throwOnFailure(result)
                return Unit
            }
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
    }
}
