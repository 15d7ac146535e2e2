package rock.paper.scissors;

import android.content.ContextWrapper;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * A floating window's own context and coroutine scope, on the main thread; cancelled when the
 * window is dismissed.
 */
public final class DialogScope extends ContextWrapper implements CoroutineScope {
    private final CoroutineScope scope = CoroutineScopeKt.MainScope();

    public DialogScope(HostContext hostContext) {
        super(hostContext);
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return scope.getCoroutineContext();
    }
}
