/*
 * Holds a name, a reflected Field and its FieldOwner together as final references, with no
 * behaviour of its own.
 */
package rock.paper.scissors;

import java.lang.reflect.Field;

public final class FieldEntry {
    public final String name;
    public final Field field;
    public final FieldOwner owner;

    public FieldEntry(String name, Field field, FieldOwner owner) {
        this.name = name;
        this.field = field;
        this.owner = owner;
    }
}
