/*
 * NoSuchElementException subtype that carries only a message.
 */
package rock.paper.scissors;

import java.util.NoSuchElementException;

public final class MissingElementException extends NoSuchElementException {
    public MissingElementException(String message) {
        super(message);
    }
}
