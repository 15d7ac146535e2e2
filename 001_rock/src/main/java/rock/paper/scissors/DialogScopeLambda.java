/*
 * Collects the dialog's clicks flow into a MenuProcessor built with state 5 and the dialog's
 * events flow. That is the same events flow BindingUpdateLambda collects. The block has the usual
 * shape: create copies the dialog into a fresh instance, and invoke runs it.
 */
package rock.paper.scissors;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Runs the item actions (MenuProcessor state 5) of the rows' taps in the mod menu window.
 */
public final class DialogScopeLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PopupDialog dialog;
    private int label;

    public DialogScopeLambda(PopupDialog dialog, Continuation completion) {
        super(2, completion);
        this.dialog = dialog;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new DialogScopeLambda(dialog, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((DialogScopeLambda) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // On the first pass label goes from 0 to 1. If collect suspends, the suspended marker is
        // returned, and a later resume just finishes with Unit.
        if (label++ == 0) {
            Object done = dialog.clicks.collect(new MenuProcessor(dialog.events, 5), this);
            if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return done;
            }
        }
        return Unit.INSTANCE;
    }
}
