/*
 * Thin static wrappers over android.icu ULocale; the Object-typed methods cast their argument and
 * throw ClassCastException if it is not a ULocale.
 */
package rock.paper.scissors;

import android.icu.util.ULocale;

import java.util.Locale;

public abstract class LocaleUtil {
    public static ULocale toULocale(Locale locale) {
        return ULocale.forLocale(locale);
    }

    public static ULocale addLikelySubtags(Object locale) {
        return ULocale.addLikelySubtags((ULocale) locale);
    }

    public static String getScript(Object locale) {
        return ((ULocale) locale).getScript();
    }
}
