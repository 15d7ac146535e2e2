/*
 * Coroutine body that starts the jobs tying a popup dialog to its view binding. One job runs in
 * the dialog's owner scope. The rest, plus a collector for player-mod clicks, run in the scope the
 * body is invoked with.
 */
package rock.paper.scissors;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ItemActionSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
  
  @Override
  public final Object invoke(Object scope, Object completion) {
    // The scope is stored on a fresh copy made by create, not on this instance, and the copy runs
    // straight away with Unit as its input.
    ItemActionSuspendLambda lbd = (ItemActionSuspendLambda) create((CoroutineScope) scope, (Continuation) completion);
    Unit result = Unit.INSTANCE;
    lbd.invokeSuspend(result);
    return result;
  }

  @Override
  public final Object invokeSuspend(Object outcome) {
    // If the coroutine was resumed with a failure, it is rethrown here before any job is started.
    ResultKt.throwOnFailure(outcome);
    CoroutineScope scope = (CoroutineScope) this.value;
    // This job goes to the dialog's lifecycle scope, so cancelling the given scope does not stop
    // it, unlike the five below.
    Checks.launch(dialog.ownerContext, null, 0, new DialogLifecycleLambda(dialog, null), 3);
    Checks.launch(scope, null, 0, new DialogScopeLambda(dialog, null), 3);
    Checks.launch(scope, null, 0, new BindingObserveLambda(dialog, binding, null), 3);
    Checks.launch(scope, null, 0, new BindingUpdateLambda(dialog, binding, null), 3);
    Checks.launch(scope, null, 0, new BindingStateLambda(dialog, binding, null), 3);
    // Each emission of playerModClicks is passed to a SubMenuItemHandler that holds the same
    // binding.
    FlowCollectKt.collectInto(scope, dialog.playerModClicks, new SubMenuItemHandler(binding));
    return Unit.INSTANCE;
  }
  
  @Override
  public final Continuation create(Object value, Continuation completion) {
    ItemActionSuspendLambda lambda = new ItemActionSuspendLambda(dialog, binding, completion);
    // invokeSuspend casts this field back to a CoroutineScope, so value must be the scope that
    // invoke passes in.
    lambda.value = value;
    return lambda;
  }
  
  public Object value;
  public final DialogBinding binding;
  public final PopupDialog dialog;
  
  public ItemActionSuspendLambda(PopupDialog dialog, DialogBinding binding, Continuation continuation) {
    super(2, continuation);
    this.dialog = dialog;
    this.binding = binding;
  }
}
