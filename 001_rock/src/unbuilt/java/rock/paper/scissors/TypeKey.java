/*
 * Builds a map key for a reflective Type from its canonical form through GameEntryManager. The key
 * compares with typeEquals and caches the hash.
 */
package rock.paper.scissors;

import java.lang.reflect.Type;

public final class TypeKey {
    public final Class<?> rawType;
    public final Type type;
    public final int hash;

    public TypeKey(final Type type) {
        // Calling getClass on a null type throws NullPointerException before any field is set.
        type.getClass();
        this.type = GameEntryManager.canonicalize(type);
        this.rawType = GameEntryManager.getRawType(this.type);
        // The hash is computed once from the canonical type. The equality check relies on equal
        // canonical types having equal hash codes.
        this.hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(final Object obj) {
        return obj instanceof TypeKey && GameEntryManager.typeEquals(this.type, ((TypeKey)obj).type);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return GameEntryManager.typeToString(this.type);
    }
}
