/*
 * Holds a continuation together with its Dispatcher2. On resume it saves the value, sets the sign
 * bit of flags and re-enters dispatch with this object, passing dispatch's result back.
 */
package rock.paper.scissors;

public final class PendingResult extends DeferredBase {
    public final Dispatcher2 dispatcher;
    public Object value;
    public int flags;

    public PendingResult(Dispatcher2 dispatcher, Continuation continuation) {
        super(continuation);
        this.dispatcher = dispatcher;
    }

    @Override
    public final Object resume(Object obj) {
        this.value = obj;
        // high bit marks the continuation as resumed
        this.flags |= Integer.MIN_VALUE;
        return this.dispatcher.dispatch(null, this);
    }
}
