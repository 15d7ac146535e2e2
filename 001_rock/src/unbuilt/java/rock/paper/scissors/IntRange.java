package rock.paper.scissors;

/**
 * A closed range of values of type Int.
 *
 */
public final class IntRange extends IntProgression {
    public IntRange(int start, int endInclusive, int step) {
        super(start, endInclusive, step);
    }

    // Two empty ranges are equal regardless of their bounds.
    @Override
    public final boolean equals(Object other)  {
        boolean equal = false;
        if (other instanceof IntRange) {
            equal = (isEmpty() && ((IntRange) other).isEmpty()) ||
                (first == ((IntRange) other).first && last == ((IntRange) other).last);
        }
        return equal;
    }

    @Override
    public final int hashCode() {
        // All empty ranges hash to -1, matching equals, which treats any two empty ranges as equal
        // whatever their bounds.
        return isEmpty() ? -1 : (31 * first + last);
    }

    /**
     * Checks if the range is empty.
     *
     * @return `true` if the range is empty, `false` otherwise.
     */
    @Override
    public final boolean isEmpty()
    {
        return first > last;
    }

    @Override
    public final String toString() {
        return first + ".." + last;
    }

    /**
     * Bounds 1..0 make first greater than last, so this range is empty.
     */
    public static final IntRange EMPTY = new IntRange(1, 0, 1);
}
