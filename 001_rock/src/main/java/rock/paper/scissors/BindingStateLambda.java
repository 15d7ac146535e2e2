/*
 * Wires click listeners on two of the binding's icons and ends at once. It has no suspension
 * point, so it needs no label field. create copies the captured dialog and binding into a new
 * instance, and invoke runs that instance straight away.
 */
package rock.paper.scissors;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Sets up the card's icons: minimize goes back to the floating icon, settings opens the
 * instruction list.
 */
public final class BindingStateLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PopupDialog dialog;
    public final DialogBinding binding;

    public BindingStateLambda(PopupDialog dialog, DialogBinding binding, Continuation completion) {
        super(2, completion);
        this.dialog = dialog;
        this.binding = binding;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new BindingStateLambda(dialog, binding, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((BindingStateLambda) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // The tap is only forwarded: the dialog's minimize method does the work.
        binding.minimizeIcon.setOnClickListener(view -> dialog.minimize());
        binding.leftIcon.setOnClickListener(new ClickHandler(binding, 1, dialog));
        return Unit.INSTANCE;
    }
}
