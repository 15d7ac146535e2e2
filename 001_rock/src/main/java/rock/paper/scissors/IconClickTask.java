package rock.paper.scissors;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Runs after a tap on the floating icon has opened the mod menu: the icon steps aside until the
 * menu is minimized.
 */
public final class IconClickTask extends SuspendLambda implements Function2<Object, Object, Object> {
    public IconClickTask(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new IconClickTask(getArity(), completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((IconClickTask) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        AppHolder.getRegistry().dismissAll(InfoDialog.class);
        return Unit.INSTANCE;
    }
}
