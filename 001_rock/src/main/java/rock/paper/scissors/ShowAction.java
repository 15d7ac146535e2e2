/*
 * Runs ForcedUpdatePromptCoroutine for the dialog as a two-argument suspend function. invoke
 * builds a fresh copy through create and starts it. label counts the passes: the first pass starts
 * the work and returns COROUTINE_SUSPENDED if that work suspends. A later resumption only returns
 * Unit, and throwOnFailure first rethrows any error the work ended with.
 */
package rock.paper.scissors;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Sends the "update prompt shown" statistics event, forced or optional by the prompt's mode.
 */
public final class ShowAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HintDialog dialog;
    private int label;

    public ShowAction(HintDialog dialog, Continuation completion) {
        super(2, completion);
        this.dialog = dialog;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new ShowAction(dialog, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((ShowAction) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label++ == 0) {
            Object done = new ForcedUpdatePromptCoroutine(dialog).invoke(this);
            if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return done;
            }
        }
        return Unit.INSTANCE;
    }
}
