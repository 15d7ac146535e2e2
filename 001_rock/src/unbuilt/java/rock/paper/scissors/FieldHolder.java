/*
 * Mutable holder for a single Entry reference, null until assigned.
 */
package rock.paper.scissors;

public final class FieldHolder {
    public Entry entry;
}
