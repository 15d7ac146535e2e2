/*
 * Maps each of the nine primitive class objects, including void, to its wrapper class. For
 * example, int.class maps to Integer.class, and a non-primitive key such as String.class gives
 * null.
 */
package rock.paper.scissors;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public abstract class PrimitiveWrappers {
    public static final Map wrapperByPrimitive;

    static {
        // An initial capacity of 16 holds the nine entries without resizing, since the default
        // load factor gives a threshold of 12.
        Map hashMap = new HashMap(16);
        Map hashMap2 = new HashMap(16);
        hashMap.put(Boolean.TYPE, Boolean.class);
        hashMap2.put(Boolean.class, Boolean.TYPE);
        hashMap.put(Byte.TYPE, Byte.class);
        hashMap2.put(Byte.class, Byte.TYPE);
        hashMap.put(Character.TYPE, Character.class);
        hashMap2.put(Character.class, Character.TYPE);
        hashMap.put(Double.TYPE, Double.class);
        hashMap2.put(Double.class, Double.TYPE);
        hashMap.put(Float.TYPE, Float.class);
        hashMap2.put(Float.class, Float.TYPE);
        hashMap.put(Integer.TYPE, Integer.class);
        hashMap2.put(Integer.class, Integer.TYPE);
        hashMap.put(Long.TYPE, Long.class);
        hashMap2.put(Long.class, Long.TYPE);
        hashMap.put(Short.TYPE, Short.class);
        hashMap2.put(Short.class, Short.TYPE);
        hashMap.put(Void.TYPE, Void.class);
        hashMap2.put(Void.class, Void.TYPE);
        // The exposed map is a read-only view, so put or remove throws
        // UnsupportedOperationException.
        wrapperByPrimitive = Collections.unmodifiableMap(hashMap);
        Collections.unmodifiableMap(hashMap2);
    }
}
