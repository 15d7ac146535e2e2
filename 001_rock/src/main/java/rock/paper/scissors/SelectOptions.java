package rock.paper.scissors;

import java.util.HashMap;
import java.util.Map;

/**
 * A map the watcher keeps per HostContext.
 */
public final class SelectOptions {
    public final Map entries;

    public SelectOptions(int capacity) {
        this.entries = new HashMap(capacity);
    }
}
