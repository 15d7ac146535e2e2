package rock.paper.scissors;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Runs in the game activity's scope once the game is entered: applies a stored game save load
 * (GameSaveLoader), puts the floating icon over it and shows the update prompt when an update is
 * on offer (UpdateChecker).
 */
public final class GameEntryLaunch extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SelectOptions scopes;
    public final HostContext hostContext;
    public final GameActivityWatcher watcher;
    private int label;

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
        if (label++ == 0) {
            Object loaded = GameSaveLoaderKt.GameSaveLoader(this);
            if (loaded == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return loaded;
            }
        }
        new InfoDialog(hostContext).show();
        UpdateChecker.check(hostContext);
        return Unit.INSTANCE;
    }
}
