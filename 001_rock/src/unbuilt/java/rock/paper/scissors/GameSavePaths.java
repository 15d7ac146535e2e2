/*
 * Builds the file locations used for game save data. The static initializer fixes a per-app
 * external directory at "gmod/<package name>" under external storage. Each save item gets its own
 * folder under it, named by the item's id, with "sdcard" and "internal" subfolders. The class also
 * finds the app's private data directory and fills the package name into save rules. The
 * initializer reads the package name through ContextHolder, so a context must be set before this
 * class is first used.
 */
package rock.paper.scissors;

import android.os.Build;
import android.os.Environment;

import com.solvoza.mod.core.moduiconfig.ModUiConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public abstract class GameSavePaths {

    public static final File externalPackageDir;

    static {
        File gmodDir = new File(Environment.getExternalStorageDirectory(), "gmod");

        String packageName = ContextHolder.getContext().getPackageName();
        externalPackageDir = new File(gmodDir, packageName);
    }

    public static File getDataDir2() {
        File dataDir;
        // Context.getDataDir exists only from API 24, so older releases take the parent of the
        // files directory instead.
        if (Build.VERSION.SDK_INT < 24) {
            dataDir = ContextHolder.getContext()
                    .getFilesDir()
                    .getParentFile();
        }
        else {
            dataDir = ContextHolder.getContext().getDataDir();
        }
        // Fails here rather than handing callers a null directory.
        Checks.checkNotNull(dataDir);
        return dataDir;
    }

    public static SaveItemPaths getSaveItemPaths(ModUiConfig.GameSaveItem item) {
        // An item with id 7 yields externalPackageDir/7, plus externalPackageDir/7/sdcard and
        // externalPackageDir/7/internal.
        File baseDir = new File(externalPackageDir, String.valueOf(item.id));
        File sdcardDir = new File(baseDir, "sdcard");
        File internalDir = new File(baseDir, "internal");
        return new SaveItemPaths(baseDir, sdcardDir, internalDir);
    }

    // Returns copies of the item's rules with "{package}" replaced by this app's package name.
    public static ArrayList<ModUiConfig.GameSaveItem.Rule> resolveRules(ModUiConfig.GameSaveItem saveItem) {
        ArrayList<ModUiConfig.GameSaveItem.Rule> resolved = new ArrayList<>();

        // The rules field is cast to a List before iterating. Every "{package}" occurrence in both
        // the from and to paths is replaced, while type and name pass through unchanged.
        for (ModUiConfig.GameSaveItem.Rule rule : (List<ModUiConfig.GameSaveItem.Rule>) saveItem.rules) {
            String ruleFrom = StringUtils.replace(
                    rule.fromPath,
                    "{package}",
                    ContextHolder.getContext().getPackageName()
            );
            String ruleTo = StringUtils.replace(
                    rule.toPath,
                    "{package}",
                    ContextHolder.getContext().getPackageName()
            );
            ModUiConfig.GameSaveItem.Rule resolvedRule = rule.copy(
                    rule.type,
                    rule.name,
                    ruleFrom,
                    ruleTo
            );
            resolved.add(resolvedRule);
        }

        return resolved;
    }
}
