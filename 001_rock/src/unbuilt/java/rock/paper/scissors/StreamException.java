package rock.paper.scissors;

import java.io.InputStream;

/**
 * A Throwable whose only payload is an input stream for the catching code.
 */
public final class StreamException extends Throwable {
    public final InputStream stream;

    public StreamException(InputStream stream) {
        this.stream = stream;
    }
}
