package rock.paper.scissors;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

import java.util.Objects;

/**
 * The record of a downloaded archive: its name and version, its file, whether it is the one in
 * use, and whether it is marked deleted.
 */
@Entity(tableName = "CacheEntry")
public final class CacheEntry {
    @PrimaryKey
    @NonNull
    public final String id;
    public final String title;
    public final String version;
    public final String versionNote;
    public final String path;
    public final boolean active;
    @NonNull
    public final EntryState state;

    public CacheEntry(@NonNull String id, String title, String version, String versionNote, String path, boolean active,
                      @NonNull EntryState state) {
        this.id = id;
        this.title = title;
        this.version = version;
        this.versionNote = versionNote;
        this.path = path;
        this.active = active;
        this.state = state;
    }

    /** This record, in use or not, in the given state. */
    public CacheEntry with(boolean active, EntryState state) {
        return new CacheEntry(id, title, version, versionNote, path, active, state);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof CacheEntry)) {
            return false;
        }
        CacheEntry entry = (CacheEntry) other;
        return id.equals(entry.id) && Objects.equals(title, entry.title) && Objects.equals(version, entry.version)
                && Objects.equals(versionNote, entry.versionNote) && Objects.equals(path, entry.path)
                && active == entry.active && state == entry.state;
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, title, version, versionNote, path, active, state);
    }
}
