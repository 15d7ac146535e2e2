/*
 * Abstract base that holds a raw-typed entry map and an insertion-ordered listener set, with a
 * no-op reset.
 */
package rock.paper.scissors;

import java.util.HashMap;
import java.util.LinkedHashSet;

public abstract class ComponentRegistry {
    public final HashMap entries;
    public final LinkedHashSet listeners;

    public ComponentRegistry() {
        this.entries = new HashMap();
        this.listeners = new LinkedHashSet();
    }

    public void reset() {}
}
