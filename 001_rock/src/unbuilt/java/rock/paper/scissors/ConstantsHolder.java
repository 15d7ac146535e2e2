/*
 * Holds one shared CachedValue, built at class initialization around a MultiValueProvider(17).
 */
package rock.paper.scissors;

public abstract class ConstantsHolder {
    public static final CachedValue constants =
            new CachedValue(new MultiValueProvider(17));
}
