/*
 * Wraps a regex compiled once at construction, so invalid syntax throws PatternSyntaxException
 * there; toString returns the source pattern text.
 */
package rock.paper.scissors;

import java.io.Serializable;
import java.util.regex.Pattern;

public final class SerializableRegex implements Serializable {

    public final Pattern nativePattern;

    public SerializableRegex(String pattern) {
        super();
        this.nativePattern = Pattern.compile(pattern);
    }

    @Override
    public String toString() {
        String pattern = nativePattern.toString();
        return pattern;
    }
}
