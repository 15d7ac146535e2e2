/*
 * Immutable description of one reflected field: the Field itself, its name, its static, read-only,
 * private and nullable flags, and the accessor, mapper and converter that work with it, all fixed
 * at construction.
 */
package rock.paper.scissors;

import java.lang.reflect.Field;

public final class ReflectedFieldHolder {
    public final Field field;
    public final boolean isStatic;
    public final DelegateCall accessor;
    public final FieldMapper mapper;
    public final TypeKey converter;
    public final boolean isNullable;
    public final String name;
    public final boolean isReadOnly;
    public final boolean isPrivate;

    /**
     * The parameter order differs from the field order, with name, isReadOnly and isPrivate first,
     * so callers must match positions carefully among the four booleans.
     */
    public ReflectedFieldHolder(String name, boolean isReadOnly, boolean isPrivate, Field field, boolean isStatic, DelegateCall accessor, FieldMapper mapper, TypeKey converter, boolean isNullable) {
        this.field = field;
        this.isStatic = isStatic;
        this.accessor = accessor;
        this.mapper = mapper;
        this.converter = converter;
        this.isNullable = isNullable;
        this.name = name;
        this.isReadOnly = isReadOnly;
        this.isPrivate = isPrivate;
    }
}
