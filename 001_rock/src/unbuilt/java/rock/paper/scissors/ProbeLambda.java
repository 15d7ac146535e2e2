/*
 * Function object that resolves a ProbeState for the request, then suspends on a PendingResult
 * that a ProbeStep starts and a ProbeWait attached to the state completes. Any exception becomes a
 * failure result for the caller's continuation.
 */
package rock.paper.scissors;

public final class ProbeLambda extends ProbeBase {
    public final StateProvider drawable;

    public ProbeLambda(Holder holder, Session session, Scope scope, StateProvider drawable) {
        super(holder, session, scope);
        this.drawable = drawable;
    }

    @Override
    public final Object invoke(RequestArg arg, Object[] objArr) {
        ProbeState state = (ProbeState) this.drawable.invoke(arg);
        // The continuation is taken from the last element of the argument array, so callers must
        // put it there.
        Continuation continuation = (Continuation) objArr[objArr.length - 1];
        try {
            PendingResult pending = new PendingResult(1, Checks.toRequestBody(continuation));
            pending.start(new ProbeStep(state, 0));
            state.attach(new ProbeWait(pending, 0));
            return pending.await();
        } catch (Exception e) {
            return Durations.failure(e, continuation);
        }
    }
}
