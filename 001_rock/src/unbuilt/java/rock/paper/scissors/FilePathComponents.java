/*
 * Holds a root File together with a list of path segments as one value, whose equality, hash and
 * text form all depend on both fields; the root must pass Checks.checkNotNull, while segments is
 * stored as given.
 */
package rock.paper.scissors;

import java.io.File;
import java.util.List;

public final class FilePathComponents {
    public final File root;
    public final List<String> segments;

    public FilePathComponents(File root, List<String> segments) {
        Checks.checkNotNull(root, "root");
        this.root = root;
        this.segments = segments;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        } else if (!(o instanceof FilePathComponents)) {
            return false;
        } else {
            File otherRoot = ((FilePathComponents) o).root;
            // Roots are compared first, and segments are only compared when the roots match.
            if (!Checks.areEqual(this.root, otherRoot)) {
                return false;
            } else {
                return Checks.areEqual(this.segments, ((FilePathComponents) o).segments);
            }
        }
    }

    @Override
    public final int hashCode() {
        // The root hash is scaled by 31 before the segments hash is added, e.g. root hash 2 and
        // segments hash 5 give 67.
        return (this.root.hashCode() * 31 + this.segments.hashCode());
    }

    @Override
    public final String toString() {
        return "FilePathComponents(root=" + this.root + ", segments=" + this.segments + ")";
    }
}
