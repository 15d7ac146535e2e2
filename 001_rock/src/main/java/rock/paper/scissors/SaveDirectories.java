/*
 * Works out where app data and per-save-slot files live on the device. The static block fixes
 * modDataDir as gmod/<package name> under external storage, and getSaveDirs splits it into one
 * folder per slot. getSaveRules rewrites each save rule of a slot so that its directory and regexp
 * name this app's package. AppHolder.appContext must be set before this class is first used,
 * because the static block reads it.
 */
package rock.paper.scissors;

import android.os.Build;
import android.os.Environment;

import com.solvoza.mod.core.moduiconfig.ModUiConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;

public abstract class SaveDirectories {
    public static final File modDataDir;

    public static File getAppDataDir() {
        final File dataDir;
        // Context.getDataDir exists only from API 24, so older releases reach the same directory
        // as the parent of getFilesDir.
        if (Build.VERSION.SDK_INT >= 24) {
            final File base = AppHolder.appContext.getDataDir();
            dataDir = base;
        } else {
            final File base = AppHolder.appContext.getFilesDir().getParentFile();
            Checks.checkNotNull(base);
            dataDir = base;
        }

        return dataDir;
    }

    public static Triple<File, File, File> getSaveDirs(final ModUiConfig.GameSaveItem item) {
        // Each save slot gets its own folder named by its slotId, such as slot 7 giving
        // modDataDir/7/sdcard and modDataDir/7/internal.
        final File root = new File(modDataDir, String.valueOf(item.getSlotId()));
        return new Triple<>(
            root,
            new File(root, "sdcard"),
            new File(root, "internal")
        );
    }

    public static ArrayList getSaveRules(final ModUiConfig.GameSaveItem item) {
        final List rules = item.getRules();
        final ArrayList result = new ArrayList();

        for (final Object t : rules) {
            final ModUiConfig.GameSaveItem.Rule r = (ModUiConfig.GameSaveItem.Rule)t;
            String path = r.getDir();
            String base = AppHolder.appContext.getPackageName();
            path = path.replace("{package}", base);
            base = AppHolder.appContext.getPackageName();
            // For example, with package org.sample a regexp of {package}/saves becomes
            // org.sample/saves; copy keeps sdcard and recursive unchanged and takes the rewritten
            // dir and regexp.
            final String id = r.getRegexp().replace("{package}", base);
            result.add(r.copy(r.getSdcard(), r.getRecursive(), path, id));
        }

        return result;
    }

    static {
        final File externalDir = Environment.getExternalStorageDirectory();
        final File gmodDir = new File(externalDir, "gmod");
        final String packageName = AppHolder.appContext.getPackageName();
        modDataDir = new File(gmodDir, packageName);
    }
}
