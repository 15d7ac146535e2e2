/*
 * Passes writes and flushes through to the owner's underlying sink until this wrapper is closed.
 * It keeps its own SinkTimeout that wraps the underlying sink's timeout, so closing can detach
 * that timeout without touching the sink itself. Closing also sets the owner's state to 3.
 */
package rock.paper.scissors;

public final class BufferedSinkWrapper implements Sink {
    public boolean closed;
    public final RealSink owner;
    public final SinkTimeout sinkTimeout;

    public BufferedSinkWrapper(RealSink owner) {
        Checks.checkNotNullParameter(owner, "this$0");
        this.owner = owner;
        this.sinkTimeout = new SinkTimeout(owner.sink.timeout());
    }

    @Override
    public final void write(Buffer source, long byteCount) {
        Checks.checkNotNullParameter(source, "source");
        if (!!this.closed) {
            throw new IllegalStateException("closed".toString());
        }
        // byteCount must fit within source.size, starting from offset 0; this is checked before
        // anything reaches the underlying sink.
        Util.checkOffsetAndCount(source.size, 0L, byteCount);
        this.owner.sink.write(source, byteCount);
    }

    @Override
    public final void flush() {
        // Unlike write, which throws once closed, flush and close on a closed wrapper just return.
        if (this.closed) {
            return;
        }
        this.owner.sink.flush();
    }

    @Override
    public final Timeout timeout() {
        return this.sinkTimeout;
    }

    @Override
    public final void close() {
        if (this.closed) {
            return;
        }
        this.closed = true;
        RealSink realSink = this.owner;
        realSink.getClass();
        SinkTimeout this_timeout = this.sinkTimeout;
        Timeout delegate = this_timeout.delegate;
        // The delegate is swapped for Timeout.NONE before being cleared, so timeout() no longer
        // hands out the old deadline. The original timeout then has its deadline and timeout
        // cleared.
        this_timeout.delegate = Timeout.NONE;
        delegate.clearDeadline();
        delegate.clearTimeout();
        realSink.state = 3;
    }
}
