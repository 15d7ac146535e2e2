package rock.paper.scissors;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Runs in the game activity's scope once the game is entered: puts the floating icon over it.
 */
public final class GameEntryLaunch extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SelectOptions scopes;
    public final HostContext hostContext;
    public final GameActivityWatcher watcher;

    public GameEntryLaunch(SelectOptions scopes, HostContext hostContext, GameActivityWatcher watcher,
                           Continuation completion) {
        super(2, completion);
        this.scopes = scopes;
        this.hostContext = hostContext;
        this.watcher = watcher;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new GameEntryLaunch(scopes, hostContext, watcher, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((GameEntryLaunch) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        new InfoDialog(hostContext).show();
        return Unit.INSTANCE;
    }
}
