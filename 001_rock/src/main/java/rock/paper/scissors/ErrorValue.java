package rock.paper.scissors;

/**
 * A failed read, as Checks.handleError returns it in place of the value.
 */
public final class ErrorValue {
    public final Throwable exception;

    public ErrorValue(Throwable exception) {
        this.exception = exception;
    }
}
