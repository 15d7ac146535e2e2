/*
 * Adapts an Android LocaleList to the LocaleListSource interface, passing each query straight to
 * the wrapped list.
 */
package rock.paper.scissors;

import android.os.LocaleList;

import java.util.Locale;

public final class LocaleListWrapper implements LocaleListSource {
    public final LocaleList localeList;

    public LocaleListWrapper(Object localeList) {
        super();
        // Any argument that is not a LocaleList fails here with a ClassCastException.
        this.localeList = (LocaleList) localeList;
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares the other source's unwrapped list with this one through FutureHelper, so two
        // wrappers of matching lists are equal.
        return FutureHelper.localeEquals(((LocaleListSource) obj).unwrap(), this.localeList);
    }

    @Override
    public final Locale get(int index) {
        return this.localeList.get(index);
    }

    @Override
    public final int hashCode() {
        // Uses the wrapped list's hash, so wrappers of equal lists hash alike.
        return this.localeList.hashCode();
    }

    @Override
    public final boolean isEmpty() {
        return this.localeList.isEmpty();
    }

    @Override
    public final String toLanguageTags() {
        return this.localeList.toLanguageTags();
    }

    @Override
    public final Object unwrap() {
        return this.localeList;
    }

    @Override
    public final int size() {
        return this.localeList.size();
    }

    @Override
    public final String toString() {
        return this.localeList.toString();
    }
}
