/*
 * Reads the bound TextView's current text and passes it to SlsLog.log, wrapped in a LogMessage, as
 * a two-state suspend lambda. invoke builds a fresh instance through create and starts it with
 * Unit; state 0 makes the call, and state 1 only checks the resumed result.
 */
package rock.paper.scissors

import android.widget.TextView

import com.solvoza.mod.core.statistics.SlsLog

internal class TextLogSuspendLambda(
    private val holder: ActivityHolder,
    completion: Continuation<Any>?
) : SuspendLambda(2, completion), Function2<Any, Any, Any> {
    override fun invoke(p1: Any, p2: Any): Any {
        return create(p1, p2 as Continuation<Any>).invokeSuspend(Unit)
    }

    override fun create(input: Any?, requester: Continuation<*>): Continuation<Any> {
        return TextLogSuspendLambda(holder, requester as Continuation<Any>?)
    }

    override fun invokeSuspend(result: Any): Any {
        val coroutineSuspended = IntrinsicsKt.getCOROUTINE_SUSPENDED()
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)

                // Sends the text currently shown in the view to the statistics log
                label = 1
                if (SlsLog.log(LogMessage((holder.binding.textView as TextView).text.toString()), this) === coroutineSuspended)
                    return coroutineSuspended
            }
            // This state is reached only when SlsLog.log suspended and later resumed this object;
            // a failed result is rethrown here.
            1 -> ResultKt.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        // This return is reached both when the log call finished without suspending and after a
        // resume.
        return Unit
    }
}
