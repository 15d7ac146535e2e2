package rock.paper.scissors;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds a scheduler that is fixed at construction, a thread-safe observer list, a replaceable
 * listener and a closed flag that starts out false.
 */
public final class ListenerRegistry {

    public Listener listener;

    public final Scheduler scheduler;

    public final CopyOnWriteArrayList observers;

    public boolean closed;

    public ListenerRegistry(Scheduler scheduler) {
        this.scheduler = scheduler;
        boolean closed = true;
        // true & false is false, so every new registry starts with closed false.
        closed &= false;
        CopyOnWriteArrayList list = new CopyOnWriteArrayList();
        observers = list;
        this.closed = closed;
    }
}
