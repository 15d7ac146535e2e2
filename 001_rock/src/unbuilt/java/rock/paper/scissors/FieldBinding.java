/*
 * Pairs a name with a reflected Field and an Accessor, all fixed at construction.
 */
package rock.paper.scissors;

import java.lang.reflect.Field;

public final class FieldBinding {
    public final String name;
    public final Field field;
    public final Accessor accessor;

    public FieldBinding(String name, Field field, Accessor accessor) {
        this.name = name;
        this.field = field;
        this.accessor = accessor;
    }
}
