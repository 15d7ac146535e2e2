/*
 * Holds a StateToken and prints it as "Empty[token]" from toString.
 */
package rock.paper.scissors;

public final class EmptyValue {

    public final Object value;

    public EmptyValue(StateToken value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "Empty[" + value + "]";
    }
}
