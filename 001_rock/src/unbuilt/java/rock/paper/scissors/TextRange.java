/*
 * Marks a span of a CharSequence from start to end with a style. Each iterator call returns a new
 * TextRangeIterator over this range.
 */
package rock.paper.scissors;

import java.util.Iterator;

public final class TextRange implements RangeIterable {
    public final CharSequence text;
    public final int start;
    public final int end;
    public final TextStyle style;

    /**
     * Only the text is null-checked. Start and end are stored as given, so callers must keep them
     * inside the text.
     */
    public TextRange(CharSequence text, int start, int end, DefaultTextStyle style) {
        Checks.checkNotNullParameter(text, "input");
        this.text = text;
        this.start = start;
        this.end = end;
        this.style = style;
    }

    @Override
    public final Iterator iterator() {
        return new TextRangeIterator(this);
    }
}
