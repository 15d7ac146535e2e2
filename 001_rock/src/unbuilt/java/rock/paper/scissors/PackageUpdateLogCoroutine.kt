/*
 * Reports a log with event "nb_package_update_completed" through SlsLog as a hand-built coroutine:
 * invoke makes a fresh instance via create and runs invokeSuspend, which may suspend inside report
 * and finishes on resume.
 */
package rock.paper.scissors

import com.aliyun.sls.android.producer.Log
import com.solvoza.mod.core.statistics.SlsLog

class PackageUpdateLogCoroutine(arity: Int, completion: Callback<*>?) :
    SuspendLambda(arity, completion),
    Function2<ContinuationInput, Callback<EmptyResult>, Any?> {

    @JvmField
    var label: Int = 0

    /**
     * value is ignored; each call yields a new instance whose label starts at 0.
     */
    override fun create(value: Any?, completion: Callback<*>): Callback<EmptyResult> =
        PackageUpdateLogCoroutine(2, completion as Callback<EmptyResult>)

    override fun invoke(p1: ContinuationInput, p2: Callback<EmptyResult>): Any? =
        (create(p1, p2) as PackageUpdateLogCoroutine).invokeSuspend(EmptyResult.INSTANCE)

    override fun invokeSuspend(result: Any?): Any {
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultSupport.throwIfFailure(result)
                val slsLog = SlsLog
                // Set before report, so a resume after suspension takes branch 1 and does not log
                // twice.
                label = 1
                val log = Log()
                log.putContent("event", "nb_package_update_completed")
                // this is the continuation; a COROUTINE_SUSPENDED result is passed upward
                // unchanged.
                if (slsLog.report(
                        log, false,
                        true,
                        this
                    ) === suspended
                ) {
                    return suspended
                }
            }
            // Resumed after the log upload suspended
            1 -> ResultSupport.throwIfFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return EmptyResult.INSTANCE
    }
}
