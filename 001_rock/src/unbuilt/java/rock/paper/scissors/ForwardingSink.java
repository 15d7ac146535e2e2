/*
 * Sink decorator that passes write, flush, close and timeout to a wrapped sink, so subclasses
 * override only the calls they intercept. The delegate is checked non-null once and never
 * replaced; timeout and toString cannot be overridden.
 */
package rock.paper.scissors;

public abstract class ForwardingSink implements Sink {
    public final Sink delegate;

    public ForwardingSink(Sink delegate) {
        Checks.checkNotNull(delegate, "delegate");
        this.delegate = delegate;
    }

    @Override
    public void write(Buffer source, long byteCount) {
        Checks.checkNotNull(source, "source");
        delegate.write(source, byteCount);
    }

    @Override
    public void flush() {
        delegate.flush();
    }

    @Override
    public final Timeout timeout() {
        return delegate.timeout();
    }

    @Override
    public void close() {
        delegate.close();
    }

    @Override
    public final String toString() {
        return getClass().getSimpleName() + "(" + delegate + ")";
    }
}
