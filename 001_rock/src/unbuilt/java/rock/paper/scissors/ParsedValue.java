/*
 * Holds a pattern either already parsed or as text to parse on demand, together with a timestamp
 * and the byte source it came from. The constructor chosen sets state, and resolve uses state to
 * decide whether to cast the stored value or run PatternParser.
 */
package rock.paper.scissors;

public final class ParsedValue extends BaseValue {
    public final int state;
    public final Object value;
    public final long timestamp;
    public final ByteSource source;
    @Override
    public final ParsedPattern resolve() {
        // Only the ParsedPattern constructor sets state 0. Any other state treats value as text,
        // so each call reparses it and returns null for null or unparsable text.
        switch (this.state) {
            case 0: return (ParsedPattern) this.value;
            default: {
                final String text = (String) this.value;
                ParsedPattern parsed = null;
                if (text != null) {
                    try {
                        parsed = PatternParser.parse(text);
                    } catch (IllegalArgumentException e) {
                        // text that cannot be parsed resolves to null
                    }
                }
                return parsed;
            }
        }
    }

    @Override
    public final long getTimestamp() {
        return this.timestamp;
    }

    @Override
    public final ByteSource getSource() {
        return this.source;
    }

    public ParsedValue(final ParsedPattern value, final long timestamp, final Buffer source) {
        state = 0;
        this.value = value;
        this.timestamp = timestamp;
        this.source = source;
    }

    public ParsedValue(final String value, final long timestamp, final ByteSourceRef source) {
        state = 1;
        this.value = value;
        this.timestamp = timestamp;
        this.source = source;
    }
}
