/*
 * Sends one statistics event of the update prompt as a coroutine body: create copies the event
 * into a fresh instance for each start, invoke starts it, and invokeSuspend passes the event to
 * SlsLog.addLogAsync and then finishes with Unit.
 */
package rock.paper.scissors;

import com.solvoza.mod.core.statistics.SlsLog;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Sends a statistics event of the update prompt.
 */
public final class HintAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LogEvent event;
    /**
     * Counts entries into invokeSuspend, so a resumed call skips the send it already started.
     */
    private int label;

    public HintAction(LogEvent event, Continuation completion) {
        super(2, completion);
        this.event = event;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new HintAction(event, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((HintAction) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // On the first entry (label 0) the send starts; if it suspends, the coroutine resumes
        // invokeSuspend later with label 1, which goes straight to the Unit result.
        if (label++ == 0) {
            Object done = SlsLog.addLogAsync(event, this);
            if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return done;
            }
        }
        return Unit.INSTANCE;
    }
}
