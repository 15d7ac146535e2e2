/*
 * Writes each emitted value into the given MutableStateFlow, so the state holds the latest value
 * this collector received. emit never suspends and returns Unit at once.
 */
package rock.paper.scissors;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * Puts each config it is given into the store's state.
 */
public final class ConfigUpdater implements FlowCollector<Object> {
    public final MutableStateFlow state;

    public ConfigUpdater(MutableStateFlow state) {
        this.state = state;
    }

    @Override
    public Object emit(Object config, Continuation<? super Unit> completion) {
        state.setValue(config);
        return Unit.INSTANCE;
    }
}
