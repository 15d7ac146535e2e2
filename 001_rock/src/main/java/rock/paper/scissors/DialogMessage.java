/*
 * Calls dismissAll on the app registry with PopupDialog.class, then returns Unit. The block has a
 * single step and never suspends.
 */
package rock.paper.scissors;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Runs once the instruction list is open over the mod menu: the menu window closes.
 */
public final class DialogMessage extends SuspendLambda implements Function2<Object, Object, Object> {
    public DialogMessage(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // The copy keeps the arity given at construction rather than a fixed 2, so it matches
        // whatever the launcher passed.
        return new DialogMessage(getArity(), completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((DialogMessage) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AppHolder.getRegistry().dismissAll(PopupDialog.class);
        return Unit.INSTANCE;
    }
}
