/*
 * Declares a final class with no members, usable only as a type.
 */
package rock.paper.scissors;

public final class EmptyHolder {
}
