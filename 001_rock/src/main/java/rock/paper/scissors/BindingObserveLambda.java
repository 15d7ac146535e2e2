/*
 * Starts, when launched, a collection of the item store's menu state: null values are skipped and
 * every other value goes to a MenuCollector built from this window's binding and dialog. create
 * copies the captured dialog and binding into a fresh instance with its own label. invoke runs
 * that copy at once, and invokeSuspend begins the collection on its first pass.
 */
package rock.paper.scissors;

import kotlinx.coroutines.flow.FlowKt;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Shows the game's main menu in the mod menu window: its title and its rows.
 */
public final class BindingObserveLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PopupDialog dialog;
    public final DialogBinding binding;
    private int label;

    public BindingObserveLambda(PopupDialog dialog, DialogBinding binding, Continuation completion) {
        super(2, completion);
        this.dialog = dialog;
        this.binding = binding;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new BindingObserveLambda(dialog, binding, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((BindingObserveLambda) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // label is 0 only on the first pass. When the block resumes after a suspension it is 1, so
        // the block just finishes with Unit.
        if (label++ == 0) {
            Object done = FlowKt.filterNotNull(AppHolder.itemStore().menuState).collect(new MenuCollector(binding, dialog), this);
            if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return done;
            }
        }
        return Unit.INSTANCE;
    }
}
