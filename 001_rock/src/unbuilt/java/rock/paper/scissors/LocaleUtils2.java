/*
 * Static helpers that apply a Locale to a Configuration, either as its locale or only as its
 * layout direction.
 */
package rock.paper.scissors;

import android.content.res.Configuration;

import java.util.Locale;

public abstract class LocaleUtils2 {
    public static void setLocale(Configuration configuration, Locale locale) {
        configuration.setLocale(locale);
    }

    public static void setLayoutDirection(Configuration configuration, Locale locale) {
        configuration.setLayoutDirection(locale);
    }
}
