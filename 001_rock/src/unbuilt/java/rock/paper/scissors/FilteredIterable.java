/*
 * Wraps a source sequence, a negate flag and a holder; each iterator() call builds a fresh
 * FilteredIterator from these fields.
 */
package rock.paper.scissors;

import java.util.Iterator;

public final class FilteredIterable implements ItemSequence {
    public final ItemHolder holder;
    public final boolean negate;
    public final ItemSequence iterable;

    public FilteredIterable(ItemSequence iterable, boolean negate, ItemHolder holder) {
        this.iterable = iterable;
        this.negate = negate;
        this.holder = holder;
    }

    @Override
    public final Iterator iterator() {
        return new FilteredIterator(this);
    }
}
