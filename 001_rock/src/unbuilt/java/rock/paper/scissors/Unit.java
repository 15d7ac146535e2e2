/*
 * Single shared Unit value whose string form reads kotlin.Unit.
 */
package rock.paper.scissors;

public final class Unit {
    public static final Unit INSTANCE = new Unit();

    @Override
    public final String toString() {
        return "kotlin.Unit";
    }
}
