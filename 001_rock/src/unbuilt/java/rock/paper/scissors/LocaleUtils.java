package rock.paper.scissors;

import java.util.Locale;

public abstract class LocaleUtils {
    /**
     * Returns the BCP 47 tag, for example "en-US" for Locale.US.
     */
    public static String languageTag(Locale l) {
        return l.toLanguageTag();
    }
}
