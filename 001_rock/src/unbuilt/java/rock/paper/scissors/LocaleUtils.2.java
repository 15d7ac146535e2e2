package rock.paper.scissors;

import java.util.Locale;

public abstract class LocaleUtils {
    /**
     * Script subtag of the locale; empty when the locale defines none.
     */
    public static String scriptOf(Locale locale) {
        return locale.getScript();
    }
}
