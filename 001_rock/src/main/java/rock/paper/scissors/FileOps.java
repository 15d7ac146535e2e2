package rock.paper.scissors;

import java.io.File;
import java.util.ArrayList;

import kotlin.io.FilesKt;

/**
 * File helpers of the game saves.
 */
public final class FileOps {
    private FileOps() {
    }

    /** The entries of dir, and with recursive those of its subfolders too; none for a missing dir. */
    public static ArrayList listFiles(File dir, boolean recursive) {
        ArrayList result = new ArrayList();
        File[] entries = dir.listFiles();
        if (entries == null) {
            return result;
        }
        for (File entry : entries) {
            result.add(entry);
            if (recursive && entry.isDirectory()) {
                result.addAll(listFiles(entry, true));
            }
        }
        return result;
    }

    /** Copies source over target, making target's folders; false when that fails. */
    public static boolean copyFile(File source, File target) {
        try {
            FilesKt.copyTo(source, target, true, 8192);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
