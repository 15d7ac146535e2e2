/*
 * Clears a save item's target directory, then copies files matching each of its rules from
 * external storage or the app data directory into mirrored target roots, running as a coroutine
 * body. SaveDirectories supplies the three directories and the rule list, and FileOps lists and
 * copies the files. The Boolean returned shows whether every matched file of the final rule was
 * copied. Clearing happens before any copying, so files left by an earlier pass are removed before
 * fresh ones arrive.
 */
package rock.paper.scissors;

import android.os.Environment;

import com.solvoza.mod.core.moduiconfig.ModUiConfig;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.ResultKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SaveFileCleaner extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Save item whose directories and rules drive the copy; it is handed unchanged to every new
     * instance built by create.
     */
    public final ModUiConfig.GameSaveItem saveItem;

    /**
     * The arity 2 given to the superclass matches the two arguments, scope and completion, that
     * invoke receives.
     */
    public SaveFileCleaner(ModUiConfig.GameSaveItem gameSaveItem, Continuation continuation) {
        super(2, continuation);
        this.saveItem = gameSaveItem;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Builds a fresh instance for each start, so each run gets its own continuation while
        // sharing the same save item.
        return new SaveFileCleaner(this.saveItem, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // Running a newly created instance means invoking this lambda object twice never shares
        // coroutine state between runs.
        SaveFileCleaner saveFileCleaner =
                (SaveFileCleaner) create((CoroutineScope) scope, (Continuation) completion);
        return saveFileCleaner.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // Rethrows if the resumed result carries a failure; the body has no suspension points
        // after this, so it runs to the end in one call.
        ResultKt.throwOnFailure(result);
        // The triple holds the directory to clear first, then the external target root, then the
        // internal target root.
        Triple<File, File, File> saveDirs = SaveDirectories.getSaveDirs(this.saveItem);
        File clearDir = saveDirs.getFirst();
        File externalTargetRoot = saveDirs.getSecond();
        File internalTargetRoot = saveDirs.getThird();

        // clear target directory
        if (clearDir != null) {
            // A directory is removed with its whole tree and a plain file at that path is deleted;
            // a null or missing path leaves nothing to do.
            if (clearDir.isDirectory()) {
                FilesKt.deleteRecursively(clearDir);
            } else if (clearDir.exists() && clearDir.isFile()) {
                clearDir.delete();
            }
        }

        // Stays false when the rule list is empty, so a save item with no rules yields false.
        boolean copied = false;

        // copy rule matched files to target fixed directory; the returned result is that of the last rule
        List list = SaveDirectories.getSaveRules(this.saveItem);
        Iterator it = list.iterator();
        while (it.hasNext()) {
            ModUiConfig.GameSaveItem.Rule rule = (ModUiConfig.GameSaveItem.Rule) it.next();
            if (rule.getSdcard()) {
                // get external source and target directory
                File extSrcDir = new File(Environment.getExternalStorageDirectory(), rule.getDir());
                File extTargetDir = new File(externalTargetRoot, rule.getDir());

                // get all files which match rule.pattern from external source directory
                Pattern compile = Pattern.compile(rule.getRegexp());
                ArrayList candidates = FileOps.listFiles(extSrcDir, rule.getRecursive());
                ArrayList matchedFiles = new ArrayList();
                for (Object candidate : candidates) {
                    File candidateFile = (File) candidate;
                    if (candidateFile.isFile()) {
                        String name = candidateFile.getName();
                        // matches() needs the whole name to fit, so "save\\d+" accepts "save1" but
                        // not "save1.bak"; directories were already skipped even if their names
                        // would fit.
                        if (compile.matcher(name).matches()) {
                            matchedFiles.add(candidate);
                        }
                    }
                }
                // copy all those matched files to target directory
                Iterator fileIterator = matchedFiles.iterator();
                int iNumCopied = 0;
                while (fileIterator.hasNext()) {
                    File source = (File) fileIterator.next();
                    // The path relative to the source directory is appended to the target, so a
                    // recursive listing keeps nested folders: Saves/a/b.dat becomes
                    // extTargetDir/a/b.dat.
                    File target = new File(extTargetDir, FilesKt.toRelativeString(source, extSrcDir));
                    boolean copyFile = FileOps.copyFile(source, target);
                    if (copyFile) {
                        iNumCopied++;
                    }
                }
                // Example: 3 matched and 2 copied gives false, while 0 matched and 0 copied gives
                // true.
                copied = iNumCopied == matchedFiles.size();
            } else {
                // get app data source and target directory
                File appSrcDir = new File(SaveDirectories.getAppDataDir(), rule.getDir());
                File appTargetDir = new File(internalTargetRoot, rule.getDir());

                // get all files which match rule.pattern from app data source directory
                Pattern appPattern = Pattern.compile(rule.getRegexp());
                ArrayList appCandidates = FileOps.listFiles(appSrcDir, rule.getRecursive());
                ArrayList appMatchedFiles = new ArrayList();
                for (Object candidate : appCandidates) {
                    File candidateFile = (File) candidate;
                    if (candidateFile.isFile()) {
                        String name = candidateFile.getName();
                        if (appPattern.matcher(name).matches()) {
                            appMatchedFiles.add(candidate);
                        }
                    }
                }
                // copy all those matched files to target directory
                Iterator appFileIterator = appMatchedFiles.iterator();
                int iNumCopied2 = 0;
                while (appFileIterator.hasNext()) {
                    File source = (File) appFileIterator.next();
                    File target = new File(appTargetDir, FilesKt.toRelativeString(source, appSrcDir));
                    boolean copyFile = FileOps.copyFile(source, target);
                    if (copyFile) {
                        iNumCopied2++;
                    }
                }
                copied = iNumCopied2 == appMatchedFiles.size();
            }
        }
        return copied;
    }
}
