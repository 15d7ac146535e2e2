/*
 * Shared no-timeout singleton; every NoTimeout instance compares equal and hashes by class,
 * keeping equals and hashCode consistent.
 */
package rock.paper.scissors;

public final class NoTimeout extends TimeoutBase {
    public static final NoTimeout INSTANCE = new NoTimeout();

    @Override
    public final boolean equals(Object object) {
        return this == object || (object instanceof NoTimeout);
    }

    @Override
    public final int hashCode() {
        return NoTimeout.class.hashCode();
    }
}
