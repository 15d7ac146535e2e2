package rock.paper.scissors;

import java.io.IOException;
import java.io.InputStream;

/**
 * An InputStream whose subclasses must also implement readFrom, which takes a ReadSource and may
 * throw IOException.
 */
public abstract class ChunkedInputStream extends InputStream {

    public abstract void readFrom(ReadSource readSource) throws IOException;
}
