/*
 * Static helpers that return a Locale's language tag and its script code.
 */
package rock.paper.scissors;

import java.util.Locale;

public abstract class LocaleUtils {
    public static String languageTag(Locale l) {
        return l.toLanguageTag();
    }

    public static String scriptOf(Locale locale) {
        return locale.getScript();
    }
}
