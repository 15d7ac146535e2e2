package com.elrivex.wrapper.x;

import static com.elrivex.wrapper.x.ItemActionsTest.touch;
import static com.elrivex.wrapper.x.StartApp.find;
import static com.elrivex.wrapper.x.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.recyclerview.widget.RecyclerView;

import com.solvoza.mod.core.db.AppDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;

import kotlin.Unit;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;

import rock.paper.scissors.AppHolder;
import rock.paper.scissors.ArchiveHeaderLayout;
import rock.paper.scissors.ArchiveSearchHeaderView;
import rock.paper.scissors.ArchivesServerStandIn;
import rock.paper.scissors.ConfirmDialog;
import rock.paper.scissors.DelegatingHolder;
import rock.paper.scissors.Downloading;
import rock.paper.scissors.ListItem;
import rock.paper.scissors.ModDownloads;
import rock.paper.scissors.ModManagerDialog;
import rock.paper.scissors.ProgressBarWithText;
import rock.paper.scissors.UrlHost;

@RunWith(RobolectricTestRunner.class)
public class PlayerModDownloadsTest {
    private final ArchivesServerStandIn archives = ArchivesServerStandIn.start();

    public PlayerModDownloadsTest() throws Exception {
    }

    @After
    public void stop() {
        archives.stop();
    }

    @Test
    public void anArchiveDownloadsIsUsedAfterTheConfirmWindowAndTheManagerListsAndDeletes() throws Exception {
        UrlHost browser = PlayerModsTest.openBrowser(archives);
        RecyclerView list = ((ArchiveSearchHeaderView) browser.getBinding()).contentPanel;
        waitFor(() -> bar(list, 0) != null && bar(list, 1) != null);
        assertEquals("下载", bar(list, 0).getText());
        List<Downloading> reported = new CopyOnWriteArrayList<>();
        Job watch = BuildersKt.launch(GlobalScope.INSTANCE, Dispatchers.getUnconfined(), CoroutineStart.DEFAULT,
                (scope, continuation) -> ModDownloads.states.collect((states, next) -> {
                    states.values().stream().filter(s -> s instanceof Downloading).forEach(s -> reported.add((Downloading) s));
                    return Unit.INSTANCE;
                }, continuation));

        touch(bar(list, 0));
        waitFor(() -> "使用".equals(bar(list, 0).getText()));
        assertEquals("black cat skins, version 1.2", GameSavesTest.read(ModDownloads.INSTANCE.fileFor("101")));
        touch(bar(list, 1));
        waitFor(() -> "使用".equals(bar(list, 1).getText()));
        watch.cancel(null);
        assertFalse(reported.isEmpty());
        for (Downloading downloading : reported) {
            assertEquals(ModDownloads.INSTANCE.fileFor(downloading.getId()).length(), downloading.total);
        }

        touch(bar(list, 0));
        waitFor(() -> AppHolder.getRegistry().getItems().stream().anyMatch(d -> d instanceof ConfirmDialog));
        ConfirmDialog confirm = find(ConfirmDialog.class);
        assertEquals("提示", confirm.binding.title.getText().toString());
        confirm.binding.confirmButton.performClick();
        waitFor(() -> "生效".equals(bar(list, 0).getText()));
        assertFalse(confirm.isShowing());
        touch(bar(list, 0));
        waitFor(() -> true);
        assertFalse(AppHolder.getRegistry().getItems().stream().anyMatch(d -> d instanceof ConfirmDialog));

        ((ArchiveSearchHeaderView) browser.getBinding()).manageButton.performClick();
        ModManagerDialog manager = find(ModManagerDialog.class);
        ArchiveHeaderLayout managerViews = (ArchiveHeaderLayout) manager.getBinding();
        waitFor(() -> manager.downloadRecordListAdapter.getItemCount() == 2);
        RecyclerView records = managerViews.panelView;
        waitFor(() -> record(records, 1) != null);
        assertEquals("生效", ((ProgressBarWithText) record(records, 0).secondaryView).getText());
        assertEquals("使用", ((ProgressBarWithText) record(records, 1).secondaryView).getText());
        File robots = ModDownloads.INSTANCE.fileFor("102");
        assertTrue(robots.exists());
        record(records, 1).progressBar.performClick();
        waitFor(() -> manager.downloadRecordListAdapter.getItemCount() == 1);
        assertFalse(robots.exists());
        assertEquals(1, Executors.newSingleThreadExecutor().submit(() -> AppDatabase.instance.entryDao().getEntries()).get().size());

        managerViews.backButton.performClick();
        assertFalse(manager.isShowing());
        assertTrue(browser.isShowing());
        waitFor(() -> "下载".equals(bar(list, 1).getText()));
    }

    private static ListItem record(RecyclerView list, int position) {
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : ((DelegatingHolder) holder).delegate;
    }

    private static ProgressBarWithText bar(RecyclerView list, int position) {
        ListItem item = record(list, position);
        return item == null ? null : item.progressBar;
    }
}
