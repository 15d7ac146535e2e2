/*
 * Holds resume state for a suspending call on owner. invokeSuspend stores the resumed value, sets
 * label's sign bit, and calls owner.process with itself as the continuation.
 */
package rock.paper.scissors;

public final class SuspendLambdaContinuation extends DeferredBase {
    public Object result;

    public SuspendLambdaContinuation(Owner owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    public int label;

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        Object result = owner.process(this);

        // The suspension marker is returned unwrapped so that the caller keeps waiting. Any other
        // value is wrapped in a Result.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }

        return new Result(result);
    }

    public final Owner owner;
}
