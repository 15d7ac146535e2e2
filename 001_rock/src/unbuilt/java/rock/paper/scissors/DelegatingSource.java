/*
 * Wraps another SourceBody, passing close, sink and timeout straight to it, while reads go through
 * a buffered input that the constructor builds once over a ForwardingInput wrapping the delegate's
 * source.
 */
package rock.paper.scissors;

import java.io.IOException;

public final class DelegatingSource extends SourceBody {

    public IOException pendingError;

    public final SourceBody delegate;

    public final RealBufferedInput source;


    public DelegatingSource(SourceBody delegate) {
        this.delegate = delegate;
        // The forwarding wrapper receives this object as well as the delegate's source.
        RealBufferedInput util = CommonUtils.buffer(new ForwardingInput(this, delegate.getSource()));
        this.source = util;
    }

    @Override
    public void close() {
        this.delegate.close();
    }

    @Override
    public DataSink getSink() {
        return this.delegate.getSink();
    }

    @Override
    public long getTimeout() {
        return this.delegate.getTimeout();
    }

    @Override
    public BufferedInput getSource() {
        return this.source;
    }
}
