/*
 * Recomputes three delegates from the source node and the optional head node, then, only when
 * dirty, packages them into an event. That event goes to the executor first and then to every
 * registered listener.
 */
package rock.paper.scissors;

import java.util.concurrent.CopyOnWriteArrayList;

public final class EventDispatcher {
    /**
     * Copy-on-write iteration walks a snapshot, so listeners added during dispatch miss the
     * current event.
     */
    public final CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();
    public Delegate primary = Sentinel.EMPTY;
    public Delegate secondary = Sentinel.EMPTY;
    public Delegate tertiary = Sentinel.EMPTY;
    public Node headNode;
    public boolean dirty;
    public Node source = Node.EMPTY;
    public final Executor executor = ExecutorFactory.create(null);
    public final Subscription subscription = Tasks.wrap(executor);

    public final void dispatch() {
        final Delegate oldPrimary = primary;
        final Delegate oldSecondary = secondary;
        final Delegate oldTertiary = tertiary;
        // With headNode null, primary becomes source.delegate, secondary source.fallback, and
        // tertiary source.chained. The second argument is source.delegate in all three calls.
        primary = selectNext(oldPrimary, this.source.delegate, this.source.delegate, headNode != null ? headNode.delegate : null);
        secondary = selectNext(oldSecondary, this.source.delegate, this.source.fallback, headNode != null ? headNode.fallback : null);
        tertiary = selectNext(oldTertiary, this.source.delegate, this.source.chained, headNode != null ? headNode.chained : null);

        DispatchEvent event = null;
        // An event is built only while dirty is set; otherwise nothing is submitted or broadcast.
        if (dirty) {
            event = new DispatchEvent(primary, secondary, tertiary, source, headNode);
        }

        if (event != null) {
            executor.submit(event);
            for (Object obj : listeners) {
                // Every list element must be an ActionHandler, or this cast throws.
                final ActionHandler handler = (ActionHandler) obj;
                handler.apply(event);
            }
        }
    }

    // Keeps the current delegate only while it is a Root and the candidate does not replace it.
    public static Delegate selectNext(Delegate current, Delegate primary, Delegate fallback, Delegate candidate) {
        if (candidate == null) {
            return fallback;
        }

        // Example: current is a Root, primary is not a Sentinel, and candidate is a Sentinel, so
        // current is kept. If both primary and candidate are Sentinels, or candidate is a
        // Tombstone, candidate wins.
        return (current instanceof Root) && !(primary instanceof Sentinel && candidate instanceof Sentinel) && !(candidate instanceof Tombstone) ? current : candidate;
    }
}
