/*
 * Wraps a continuation so that a resumable step can send its result back to it: onResumed resumes
 * it directly, while dispatchResult hands the result to Checks.dispatchResume in the
 * continuation's own context.
 */
package rock.paper.scissors;

public class ResumableFrame extends ResumableBase implements CallerFrame {
    public final Continuation continuation;

    @Override
    public final CallerFrame getCallerFrame() {
        // Returns null when the wrapped continuation is not itself a frame, which ends the caller
        // chain there.
        return this.continuation instanceof CallerFrame ? (CallerFrame)this.continuation : null;
    }

    @Override
    public final boolean isIntercepted() {
        return true;
    }

    @Override
    public void onResumed(final Object result) {
        this.continuation.resumeWith(DiffCallback.success(result));
    }

    public ResumableFrame(final Continuation continuation, final ChainedContext context) {
        super(context, true);
        this.continuation = continuation;
    }

    @Override
    public void dispatchResult(final Object value) {
        Checks.dispatchResume(
            Checks.contextOf(this.continuation),
            DiffCallback.success(value),
            null
        );
    }
}
