/*
 * A coroutine body that collects the store's configState. For each config it writes the menu to
 * menuState and that menu's items to itemState; a null config, or a config without a menu, clears
 * both. label makes it a two-step state machine: the first run starts collecting, and any
 * resumption only rethrows a failure or finishes with Unit.
 */
package rock.paper.scissors;

import com.solvoza.mod.core.moduiconfig.ModUiConfig;
import com.solvoza.mod.core.moduiconfig.ModUiConfigStore;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

/**
 * Keeps the store's menuState (the main menu) and itemState (its items) in step with its config.
 */
public final class UpdateContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ModUiConfigStore store;
    private int label;

    public UpdateContinuation(ModUiConfigStore store, Continuation completion) {
        super(2, completion);
        this.store = store;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new UpdateContinuation(store, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((UpdateContinuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        if (label == 0) {
            ResultKt.throwOnFailure(result);
            // label is set before collect, so when collect suspends and later resumes this object,
            // invokeSuspend takes the other branch instead of starting a second collection.
            label = 1;
            FlowCollector<Object> collector = (value, completion) -> {
                ModUiConfig.Menu menu = value == null ? null : ((ModUiConfig) value).getMenu();
                store.menuState.setValue(menu);
                store.itemState.setValue(menu == null ? null : menu.getItems());
                return Unit.INSTANCE;
            };
            Object collected = store.configState.collect(collector, this);
            // A suspended collect is passed upward unchanged, so the caller waits for the
            // resumption.
            if (collected == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return collected;
            }
        } else {
            ResultKt.throwOnFailure(result);
        }
        return Unit.INSTANCE;
    }
}
