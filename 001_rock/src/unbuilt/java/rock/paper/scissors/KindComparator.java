/*
 * Packs several unrelated orderings into one Comparator, chosen by the kind given at construction.
 * Each case casts both arguments to the type it expects, so a mismatched kind and element type
 * fails with a ClassCastException. Cases cover search positions, ranked entries, natural ordering,
 * config sort order, constructor parameter counts and, by default, strings compared past their
 * first four characters.
 */
package rock.paper.scissors;

import com.solvoza.mod.core.moduiconfig.ConfigItem;

import java.lang.reflect.Constructor;
import java.util.Comparator;

public final class KindComparator implements Comparator {
    public final int kind;

    public KindComparator(int i) {
        this.kind = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                SearchNode searchNode = (SearchNode) obj;
                SearchNode searchNode2 = (SearchNode) obj2;
                // Ascending by position: positions 3 and 7 give 3 - 7 = -4, so the node at 3 sorts
                // first.
                return searchNode.searchPosition - searchNode2.searchPosition;
            case 1:
                RankedEntry rankedEntry = (RankedEntry) obj;
                RankedEntry rankedEntry2 = (RankedEntry) obj2;
                EntryTarget target = rankedEntry.target;
                // Entries without a target sort last.
                if ((target == null) != (rankedEntry2.target == null)) {
                    return target == null ? 1 : -1;
                }
                // Preferred entries come first.
                boolean preferred = rankedEntry.preferred;
                if (preferred != rankedEntry2.preferred) {
                    return preferred ? -1 : 1;
                }
                // Higher score first, then lower order.
                int scoreDiff = rankedEntry2.score - rankedEntry.score;
                if (scoreDiff != 0) {
                    return scoreDiff;
                }
                return rankedEntry.order - rankedEntry2.order;
            case 2:
                Comparable comparable = (Comparable) obj;
                Comparable comparable2 = (Comparable) obj2;
                return comparable.compareTo(comparable2);
            case 3:
                // Kinds 3 and 4 both order ConfigItems by getSortOrder through Checks.compareInts.
                return Checks.compareInts(((ConfigItem) obj).getSortOrder(), ((ConfigItem) obj2).getSortOrder());
            case 4:
                return Checks.compareInts(((ConfigItem) obj).getSortOrder(), ((ConfigItem) obj2).getSortOrder());
            case 5:
                Comparable comparable3 = (Comparable) obj;
                Comparable comparable4 = (Comparable) obj2;
                return comparable3.compareTo(comparable4);
            case 6:
                // The arguments are taken in reverse, obj2 before obj, so the result mirrors
                // comparing obj to obj2 by parameter count.
                Constructor constructor = (Constructor) obj2;
                Constructor constructor2 = (Constructor) obj;
                return Checks.compareInts(constructor.getParameterTypes().length, constructor2.getParameterTypes().length);
            default:
                String str = (String) obj;
                String str2 = (String) obj2;
                Checks.checkParam(str, "a");
                Checks.checkParam(str2, "b");
                int iMin = Math.min(str.length(), str2.length());
                // The first four characters are not compared.
                for (int i = 4; i < iMin; i++) {
                    char cCharAt = str.charAt(i);
                    char cCharAt2 = str2.charAt(i);
                    if (cCharAt != cCharAt2) {
                        return Checks.compareChars(cCharAt, cCharAt2) < 0 ? -1 : 1;
                    }
                }
                // When every compared character matches, the shorter string comes first. Strings
                // of length 4 or less skip the loop, so "abcd" and "wxyz" compare equal, while
                // "ab" sorts before "abc".
                int length = str.length();
                int length2 = str2.length();
                if (length == length2) {
                    return 0;
                }
                return length < length2 ? -1 : 1;
        }
    }
}
