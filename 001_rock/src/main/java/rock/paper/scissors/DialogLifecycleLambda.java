/*
 * Sends one ModMenuShowEvent through SlsLog.addLogAsync, then ends. create gives each launch its
 * own copy with a fresh label. If the send suspends, invokeSuspend returns the suspended marker.
 * When the block is resumed, it finishes with Unit.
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
 * Sends the "menu shown" statistics event for the mod menu window.
 */
public final class DialogLifecycleLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PopupDialog dialog;
    private int label;

    public DialogLifecycleLambda(PopupDialog dialog, Continuation completion) {
        super(2, completion);
        this.dialog = dialog;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new DialogLifecycleLambda(dialog, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((DialogLifecycleLambda) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label++ == 0) {
            // Passing this as the continuation makes the block resume here with label already 1
            // once the send completes.
            Object done = SlsLog.addLogAsync(ModMenuShowEvent.INSTANCE, this);
            if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return done;
            }
        }
        return Unit.INSTANCE;
    }
}
