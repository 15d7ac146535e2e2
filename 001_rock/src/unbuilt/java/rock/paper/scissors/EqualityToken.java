/*
 * Any two EqualityToken objects compare equal to each other. All of them share the class's hash
 * code, keeping equals and hashCode consistent.
 */
package rock.paper.scissors;

public final class EqualityToken extends AbstractToken {
    public static final EqualityToken instance = new EqualityToken();

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof EqualityToken;
    }

    @Override
    public final int hashCode() {
        return EqualityToken.class.hashCode();
    }
}
