/*
 * Wraps a ChainedContext together with a Throwable cause and forwards process, lookup, withElement
 * and without straight to the delegate, so the wrapper acts as that context while carrying the
 * cause with it.
 */
package rock.paper.scissors;

public final class DelegatingWrapper implements ChainedContext {
    /**
     * None of the four overridden methods reads this; it is kept only for callers.
     */
    public final Throwable cause;
    public final ChainedContext delegate;

    public DelegatingWrapper(ChainedContext delegate, Throwable cause) {
        this.cause = cause;
        this.delegate = delegate;
    }

    @Override
    public final Object process(Object input, Continuation2 other) {
        return delegate.process(input, other);
    }

    @Override
    public final ContextOutcome lookup(ContextKey key) {
        return delegate.lookup(key);
    }

    @Override
    public final ChainedContext withElement(ChainedContext other) {
        // The delegate's result is returned as is and not rewrapped.
        return delegate.withElement(other);
    }

    @Override
    public final ChainedContext without(ContextKey context) {
        return delegate.without(context);
    }
}
