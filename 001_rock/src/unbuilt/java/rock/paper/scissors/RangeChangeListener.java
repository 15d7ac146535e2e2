/*
 * Callbacks for changes to an indexed range: items changed with a payload, inserted, removed or
 * moved.
 */
package rock.paper.scissors;

public interface RangeChangeListener {
    void notifyChanged(int index, int count, Object payload);

    void notifyInserted(int startIndex, int count);

    void notifyRemoved(int startIndex, int count);

    void notifyMoved(int from, int to);
}
