package rock.paper.scissors;

/**
 * Asks its source once, on the first get, and keeps that value.
 */
public final class LazyValue<T> {
    private ValueSource source;
    private T value;

    public LazyValue(ValueSource source) {
        this.source = source;
    }

    public synchronized T get() {
        if (source != null) {
            value = (T) source.getValue();
            source = null;
        }
        return value;
    }
}
