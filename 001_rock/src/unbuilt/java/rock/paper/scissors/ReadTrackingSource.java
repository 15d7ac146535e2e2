/*
 * Passes reads through to the wrapped byte source unchanged. It also records any IOException in
 * the shared CallHandler's failure field, so the handler can still see the failure after the
 * exception has propagated out of read.
 */
package rock.paper.scissors;

import java.io.IOException;

public final class ReadTrackingSource extends ForwardingSource {
    public final CallHandler source;

    public ReadTrackingSource(CallHandler source, ByteSource byteSource) {
        super(byteSource);
        this.source = source;
    }

    @Override
    public final long read(Buffer buffer, long j) {
        try {
            return super.read(buffer, j);
        } catch (Exception e) {
            // remember the read failure before passing it on
            if (e instanceof IOException) {
                source.failure = (IOException) e;
            }
            throw e;
        }
    }
}
