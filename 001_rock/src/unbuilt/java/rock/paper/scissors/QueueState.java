/*
 * Queue plus dirty flag; the shared DEFAULT starts with a null queue and a cleared flag.
 */
package rock.paper.scissors;

import java.util.LinkedList;

public final class QueueState {

    public QueueState() {
        queue = null;
        dirty = false;
    }

    public LinkedList queue;
    public boolean dirty;

    public static final QueueState DEFAULT = new QueueState();
}
