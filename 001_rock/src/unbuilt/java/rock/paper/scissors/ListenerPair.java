/*
 * Immutable pairing of a Subscriber with a Ticker, both set at construction.
 */
package rock.paper.scissors;

public final class ListenerPair {
    public final Subscriber first;
    public final Ticker second;

    public ListenerPair(Subscriber fab, Ticker listener) {
        first = fab;
        second = listener;
    }
}
