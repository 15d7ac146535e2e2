package rock.paper.scissors;

import android.util.SparseIntArray;

/**
 * Optional memo tables for mod and countWraps.
 */
public final class WrapCounter {
    public boolean cacheEnabled;
    public boolean lookupEnabled;
    public Object cache;
    public Object lookup;

    /**
     * Only sizeHint 1 creates the tables. Any other value leaves them null, so clear() and the
     * enabled paths throw NullPointerException. Both caches start disabled.
     */
    public WrapCounter(int sizeHint){
        switch (sizeHint) {
            case 1:
                cache = new SparseIntArray();
                lookup = new SparseIntArray();
                cacheEnabled = false;
                lookupEnabled = false;
                break;
        }
    }

    /** Clears the internal mod cache. */
    public final void clear() {
        ((SparseIntArray) cache).clear();
    }

    /**
     * Return {@code a mod m}.
     */
    public final int mod(final int a, final int m){
        int result = -1;
        if (!cacheEnabled) {
            result = a % m;
        } else {
            // -1 marks a miss. Java's % keeps the sign, so -1 % 3 is -1; that result is never a
            // hit and is recomputed. Keys are a only, so m must not change while enabled.
            result = ((SparseIntArray)cache).get(a, -1);
            if (result == -1) {
                result = a % m;
                ((SparseIntArray)cache).put(a, result);
            }
        }
        return result;
    }

    public final int countWraps(final int to, final int len) {
        int result = -1;
        if (!lookupEnabled) {
            result = countWrapsSlow(to, len);
        } else {
            // Keyed by to only, so len must stay the same while lookup is enabled.
            result = ((SparseIntArray)lookup).get(to, -1);
            if (result == -1) {
                result = countWrapsSlow(to, len);
                ((SparseIntArray)lookup).put(to, result);
            }
        }
        return result;
    }

    /**
     * Computes the number of wraps.
     *
     * @param to  The index of exclusive upper boundary of the interval whose wraps should be
     *            counted.
     * @param len The wrap length.
     * @return The number of wraps.
     */
    public final int countWrapsSlow(final int to, final int len) {

        int len_new = 0;// position within the current wrap
        int wraps = 0;
        int i = 0;// current upper key.

        // Resume from the largest cached key below `to`, if any
        if (lookupEnabled) {
            SparseIntArray sparseIntArray = (SparseIntArray) lookup;

            int l = 0;
            int h = sparseIntArray.size() - 1;

            while (l <= h) {  // [l,h]
                int m = (l + h) >>> 1;
                int kAtM = sparseIntArray.keyAt(m);
                if (kAtM < to) {
                    l = m + 1;
                } else {
                    h = m - 1;
                }
            }

            // This is the largest cached key below to. For keys {4, 9} and to = 7, the search ends
            // with l = 1, so k = 4.
            int floorIndex = l - 1;
            int k = floorIndex >= 0 && floorIndex < sparseIntArray.size() ? sparseIntArray.keyAt(floorIndex) : -1;
            if (k != -1) {
                wraps = sparseIntArray.get(k);
                i = k + 1;
                // Resuming assumes the position after key k is k mod len + 1.
                len_new = mod(k, len) + 1;
                if (len_new == len) {
                    wraps++;
                    len_new = 0;
                }
            }
        }

        // For to = 5 and len = 2 with no cache, wraps is 2 and len_new ends at 1.
        for (; i < to; i++) {
            len_new++;
            if (len_new == len) {
                wraps++;
                len_new = 0;
            } else if (len_new > len) {
                wraps++;
                len_new = 1;
            }
        }

        if (len_new + 1 > len) {
            wraps++;
        }

        return wraps;
    }
}
