/*
 * Suspendable step that holds a target. intercept runs a scoped block wrapping this step and the
 * collector scope, and copy rebuilds the step with a new completion and new codes.
 */
package rock.paper.scissors;

public final class SuspendingCallable extends SuspendAction {
    public final Target target;

    public SuspendingCallable(Target worker,
                       Upstream operation,
                       RunContext completion,
                       int startCode,
                       int labelCode) {
        super(startCode, completion, labelCode, operation);
        this.target = worker;
    }
    @Override
    public final Object intercept(CollectorScope s, Callback continuation) {
        Object result = Task.run(new ScopedBlock(this, s, null), continuation);
        // A suspension marker is passed up unchanged so the caller suspends; any finished result
        // is replaced by the shared empty result.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return EmptyResult.INSTANCE;

    }

    @Override
    public final SuspendCopy copy(RunContext completion, int startCode, int labelCode) {
        return new SuspendingCallable(this.target, operation, completion, startCode, labelCode);
    }
}
