/*
 * Runtime exception for processing failures, built from a message, a cause, or both.
 */
package rock.paper.scissors;

public final class ProcessingException extends BaseRuntimeException {
    public ProcessingException(String message) {
        super(message);
    }

    public ProcessingException(String message, Throwable cause) {
        super(message, cause);
    }

    public ProcessingException(Throwable cause) {
        super(cause);
    }
}
