/*
 * Weakly holds a non-null target alongside a strongly held tag that outlives it.
 */
package rock.paper.scissors;

import java.lang.ref.WeakReference;

public final class WeakValueReference extends WeakReference {
    public final Object tag;

    public WeakValueReference(WeakTarget referent, Object tag) {
        super(referent);
        Checks.requireNotNull(referent, "referent");
        this.tag = tag;
    }
}
