package rock.paper.scissors;

/**
 * Computes one value on request; LazyValue keeps the first one.
 */
public interface ValueSource {
    Object getValue();
}
