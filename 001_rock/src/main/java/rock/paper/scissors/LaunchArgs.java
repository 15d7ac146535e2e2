/*
 * Logs, as a coroutine body, that an activity other than the game's original one was launched.
 * create copies the activity class and the extras JSON into a fresh instance for each start, and
 * invokeSuspend sends a three-field map through SlsLog.nativeSendLog.
 */
package rock.paper.scissors;

import com.solvoza.mod.core.statistics.SlsLog;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Logs the launch of an activity that is not the game's original one, with its intent extras.
 */
public final class LaunchArgs extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String activityClass;
    public final String extrasJson;

    public LaunchArgs(String activityClass, String extrasJson, Continuation completion) {
        super(2, completion);
        this.activityClass = activityClass;
        this.extrasJson = extrasJson;
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        return new LaunchArgs(activityClass, extrasJson, completion);
    }

    @Override
    public Object invoke(Object scope, Object completion) {
        return ((LaunchArgs) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A LinkedHashMap keeps the fields in the order event, activity, extras.
        Map<String, String> log = new LinkedHashMap<>();
        log.put("event", "activity_launch");
        log.put("activity", activityClass);
        log.put("extras", extrasJson);
        // The send is a plain call that never returns the suspend marker, so the body runs once
        // with no resume step.
        SlsLog.nativeSendLog(log);
        return Unit.INSTANCE;
    }
}
