/*
 * Walks the save-slot flow of the mod menu: saving the app's data directory into slot 1, then
 * loading it back through a restart. Before each test external storage is mounted and a game file
 * is written under the data directory, and storageAccess switches the manage-all-files app op
 * between steps to show that saving needs it and that a load waits for the next launch that has
 * it.
 */
package com.elrivex.wrapper.x;

import static com.elrivex.wrapper.x.ItemActionsTest.row;
import static com.elrivex.wrapper.x.ItemActionsTest.touch;
import static com.elrivex.wrapper.x.StartApp.find;
import static com.elrivex.wrapper.x.StartApp.tap;
import static com.elrivex.wrapper.x.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AppOpsManager;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Process;
import android.os.SystemClock;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import rock.paper.scissors.AppHolder;
import rock.paper.scissors.ArchiveDialog;
import rock.paper.scissors.ConfirmDialog;
import rock.paper.scissors.InfoDialog;
import rock.paper.scissors.LoadingOverlay;
import rock.paper.scissors.PopupDialog;
import rock.paper.scissors.SaveDirectories;
import rock.paper.scissors.SaveSlotsView;

@RunWith(RobolectricTestRunner.class)
public class GameSavesTest {
    private Application app;
    private File gameFile;

    @Before
    public void aGameFileThatTheSlotsRuleMatches() throws Exception {
        app = RuntimeEnvironment.getApplication();
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowEnvironment.addExternalDir("external");
        gameFile = new File(app.getDataDir(), "files/level/progress.sav");
        write(gameFile, "level 3");
    }

    @Test
    public void saveThenLoadPutsTheSavedFileBackOnTheNextEntry() throws Exception {
        // Without all-files access, tapping save opens the system's manage-all-files settings
        // screen and writes no slot 1.
        storageAccess(AppOpsManager.MODE_IGNORED);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SaveSlotsView slot = openSlot();
        touch(slot.archiveTab.rootLayout);
        waitFor(() -> true);
        assertEquals("android.settings.MANAGE_APP_ALL_FILES_ACCESS_PERMISSION",
                shadowOf(app).getNextStartedActivity().getAction());
        assertFalse(new File(SaveDirectories.modDataDir, "1").exists());

        storageAccess(AppOpsManager.MODE_ALLOWED);
        touch(slot.archiveTab.rootLayout);
        // With access, the save runs behind an ArchiveDialog whose loading overlay shows the
        // saving message, and the test polls every 100 ms until it closes.
        waitFor(() -> AppHolder.getRegistry().getItems().stream().anyMatch(d -> d instanceof ArchiveDialog));
        ArchiveDialog progress = find(ArchiveDialog.class);
        assertEquals("存档保存中...", ((LoadingOverlay) progress.contentHolder.get()).messageView.getText().toString());
        waitFor(() -> {
            SystemClock.sleep(100);
            return !progress.isShowing();
        });
        assertEquals("存档保存成功", ShadowToast.getTextOfLatestToast());
        // The copy keeps the file's path relative to the data directory: files/level/progress.sav
        // is saved under modDataDir/1/internal.
        File saved = new File(SaveDirectories.modDataDir, "1/internal/files/level/progress.sav");
        assertEquals("level 3", read(saved));

        // The live file is changed to level 9 so that the load can be seen restoring level 3.
        write(gameFile, "level 9");
        touch(slot.readTab.rootLayout);
        waitFor(() -> {
            SystemClock.sleep(100);
            return AppHolder.getRegistry().getItems().stream().anyMatch(d -> d instanceof ConfirmDialog);
        });
        // Loading does not overwrite the file at once: it asks for a restart, and the file still
        // reads level 9.
        ConfirmDialog confirm = find(ConfirmDialog.class);
        assertEquals("提示", confirm.binding.title.getText().toString());
        assertEquals("重启游戏", confirm.binding.confirmButton.getText().toString());
        assertEquals("level 9", read(gameFile));
        // Confirming starts MainActivity in a new task and kills the current process, which
        // Robolectric records instead of carrying out.
        confirm.binding.confirmButton.performClick();
        Intent restart = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), restart.getComponent().getClassName());
        assertTrue((restart.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertTrue(ShadowProcess.wasKilled(Process.myPid()));

        // A launch without access only toasts a request for storage permission and leaves the file
        // as it is.
        storageAccess(AppOpsManager.MODE_IGNORED);
        ShadowToast.reset();
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> "获取储存权限".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("level 9", read(gameFile));
        // The next launch with access copies slot 1 back, toasts success and sets
        // gamesaveLoadEnable to false.
        storageAccess(AppOpsManager.MODE_ALLOWED);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> "修改游戏存档成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("level 3", read(gameFile));
        assertFalse(AppHolder.prefs().getBoolean("gamesaveLoadEnable", true));
    }

    private void storageAccess(int mode) {
        // The package is mapped to this process's UID so that the app-op mode set next is found
        // for the app.
        shadowOf(app.getPackageManager()).setPackagesForUid(Process.myUid(), app.getPackageName());
        shadowOf(app.getSystemService(AppOpsManager.class)).setMode(AppOpsManager.OPSTR_MANAGE_EXTERNAL_STORAGE,
                Process.myUid(), app.getPackageName(), mode);
    }

    private static SaveSlotsView openSlot() throws Exception {
        // The menu state must be non-null before the icon is tapped; the popup's adapter is then
        // awaited at nine rows, and row 7 is taken as the save-slot view.
        waitFor(() -> AppHolder.itemStore().menuState.getValue() != null);
        tap(find(InfoDialog.class));
        PopupDialog menu = find(PopupDialog.class);
        waitFor(() -> menu.adapter.getItemCount() == 9);
        return row(menu, 7, SaveSlotsView.class);
    }

    static void write(File file, String text) throws Exception {
        // Parent directories are made first, so nested paths such as files/level can be written.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    static String read(File file) throws Exception {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
