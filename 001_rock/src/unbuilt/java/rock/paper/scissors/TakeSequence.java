package rock.paper.scissors;

import java.util.Iterator;

/**
 * A sequence that returns at most [n] values from the underlying [sequence], and then stops.
 */
public final class TakeSequence implements Sequence {
    public final Sequence source;
    public final int count;

    public TakeSequence(final Sequence sequence, final int count) {
        Checks.checkNotNullParameter(sequence, "sequence");

        source = sequence;
        this.count = count;
        // Zero is allowed and yields no values; a negative count throws after the fields are
        // already set.
        if (!(count >= 0)) {
            String message = "count must be non-negative, but was " + count + ".";
            throw new IllegalArgumentException(message.toString());
        }
    }

    @Override
    public final Iterator iterator() {
        return new TakeIterator(this);
    }
}
