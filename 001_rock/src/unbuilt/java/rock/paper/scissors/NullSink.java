/*
 * Sink that discards everything written to it: write skips byteCount bytes of the source buffer,
 * flush and close do nothing, and its timeout is Timeout.NONE.
 */
package rock.paper.scissors;

public final class NullSink implements Sink {
    @Override
    public final void write(Buffer source, long byteCount) {
        Checks.checkNotNullParameter(source, "source");
        source.skip(byteCount);
    }

    @Override
    public final void flush() {
    }

    @Override
    public final Timeout timeout() {
        return Timeout.NONE;
    }

    @Override
    public final void close() {
    }
}
