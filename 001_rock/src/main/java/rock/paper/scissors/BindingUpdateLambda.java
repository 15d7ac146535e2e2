package rock.paper.scissors;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Carries out what the item actions ask of the mod menu window, through ArchiveActionHandler: a
 * BROWSER link opens in the browser, and a save slot's work shows its progress and its outcome.
 */
public final class BindingUpdateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PopupDialog dialog;
    public final DialogBinding binding;
    private int label;

    public BindingUpdateLambda(PopupDialog dialog, DialogBinding binding, Continuation completion) {
        super(2, completion);
        this.dialog = dialog;
        this.binding = binding;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new BindingUpdateLambda(dialog, binding, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((BindingUpdateLambda) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        if (label++ == 0) {
            Object done = dialog.events.collect(new ArchiveActionHandler(dialog, binding), this);
            if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return done;
            }
        }
        return Unit.INSTANCE;
    }
}
