/*
 * Runs a delegate directly or as a suspending call, chosen by the label fixed at construction.
 * Label 0 returns the delegate's product as is. Any other label treats that product as a Call,
 * enqueues it with a callback bound to a coroutine block, and awaits the block.
 */
package rock.paper.scissors;

public final class RetryingCallable extends RetryBase {
    public final int label;
    public final CallDelegate delegate;

    public RetryingCallable(ModConfig config, Scheduler scheduler, ErrorHandler handler, CallDelegate delegate, int label) {
        super(config, scheduler, handler);
        this.label = label;
        this.delegate = delegate;
    }

    @Override
    public final Object call(CallContext context, Object[] args) {
        int label = this.label;
        CallDelegate delegate = this.delegate;

        switch (label) {
            case 0:
                return delegate.run(context);

            default: {
                // Suspending variant: the continuation is passed as the last argument.
                Call call = (Call) delegate.run(context);
                // args must be non-empty with the continuation last; any other type there fails
                // the cast.
                Callback callback = (Callback) args[args.length - 1];
                Object result;

                try {
                    CoroutineBlock block = new CoroutineBlock(1,
                            Checks.wrapContinuation(callback));
                    block.setCallback(new CallbackWrapper(call, 2));
                    call.enqueue(new BlockCallback(block, 2));
                    result = block.await();
                } catch (Exception e) {
                    // Any exception during setup or while awaiting becomes a failure result for
                    // the caller's continuation instead of propagating.
                    result = CoroutineMarkers.failureResult(e, callback);
                }

                return result;
            }
        }
    }
}
