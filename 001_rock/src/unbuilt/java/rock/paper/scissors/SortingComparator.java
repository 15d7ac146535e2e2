/*
 * Orders ValueRecord objects by their order values or File objects by name, as mode selects; each
 * compare casts both arguments to that mode's type, so objects of another type throw
 * ClassCastException.
 */
package rock.paper.scissors;

import java.io.File;
import java.util.Comparator;

public final class SortingComparator implements Comparator {

    // 0 compares records by order; any other value compares files by name
    public final int mode;

    public final Object target;

    public SortingComparator(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public int compare(Object o1, Object o2) {
        switch (mode) {
            default: {
                File file1 = (File) o1;
                File file2 = (File) o2;
                // String comparison is by UTF-16 value and case-sensitive, so "B.txt" sorts before
                // "a.txt".
                return file1.getName().compareTo(file2.getName());
            }

            case 0: {
                ValueRecord record1 = (ValueRecord) o1;
                ValueRecord record2 = (ValueRecord) o2;
                return record1.order - record2.order;
            }
        }
    }
}
