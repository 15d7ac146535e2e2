/*
 * Holds resume state for a suspending fetch. invokeSuspend stores the resumed value, sets label's
 * sign bit, and calls fetchRequest.fetch with itself as the continuation.
 */
package rock.paper.scissors;

public final class SuspendCallbackContinuation extends DeferredBase {
    public Object result;
    public SuspendCallbackContinuation(FetchRequest fetchRequest, Continuation completion) {
        super(completion);
        this.fetchRequest = fetchRequest;
    }

    public int label;

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return fetchRequest.fetch(0, this);
    }

    public final FetchRequest fetchRequest;
}
