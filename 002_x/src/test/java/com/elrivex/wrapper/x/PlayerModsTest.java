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

import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.solvoza.mod.core.moduiconfig.ModUiConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import rock.paper.scissors.AppHolder;
import rock.paper.scissors.ArchiveSearchHeaderView;
import rock.paper.scissors.ArchivesServerStandIn;
import rock.paper.scissors.CategoryItemData;
import rock.paper.scissors.CategoryListAdapter;
import rock.paper.scissors.InfoDialog;
import rock.paper.scissors.ItemData;
import rock.paper.scissors.PlayerHolder;
import rock.paper.scissors.PopupDialog;
import rock.paper.scissors.TutorialDialog;
import rock.paper.scissors.TutorialLayout;
import rock.paper.scissors.UrlHost;

@RunWith(RobolectricTestRunner.class)
public class PlayerModsTest {
    private final ArchivesServerStandIn archives = ArchivesServerStandIn.start();

    public PlayerModsTest() throws Exception {
    }

    @After
    public void stop() {
        archives.stop();
    }

    /** From the app's start with the archives stand-in, the player-mods row, once shown, opens the browser. */
    static UrlHost openBrowser(ArchivesServerStandIn archives) throws Exception {
        StartApp.settings(new JSONObject().put("config", "https://webgame.example/mods/tutorial")
                .put("archivesUrl", archives.url()));
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> AppHolder.itemStore().menuState.getValue() != null);
        tap(find(InfoDialog.class));
        PopupDialog menu = find(PopupDialog.class);
        waitFor(() -> menu.adapter.getItemCount() == 9
                && ((ModUiConfig.SubMenuPlayerModItem) menu.adapter.getCurrentList().get(8)).getChecked());
        PlayerHolder row = row(menu, 8, PlayerHolder.class);
        waitFor(() -> row.layout.getHeight() > 0);
        touch(row.layout);
        waitFor(() -> AppHolder.getRegistry().getItems().stream().anyMatch(d -> d instanceof UrlHost));
        return find(UrlHost.class);
    }

    @Test
    public void theRowShowsAndOpensTheBrowserWhoseTabsSearchAndTutorialWorkAndBackReturns() throws Exception {
        UrlHost browser = openBrowser(archives);
        ArchiveSearchHeaderView binding = (ArchiveSearchHeaderView) browser.getBinding();
        assertEquals("内置模组", binding.titleView.getText().toString());
        waitFor(() -> tabs(browser).size() == 3 && names(browser).size() == 3);
        assertEquals(List.of("全部", "角色", "关卡"), tabs(browser));
        assertEquals(List.of("黑猫角色包", "机器人角色包", "雪地关卡"), names(browser));

        tab(browser, 2).performClick();
        waitFor(() -> names(browser).equals(List.of("雪地关卡")));
        tab(browser, 0).performClick();
        waitFor(() -> names(browser).size() == 3);
        search(binding, "机器");
        waitFor(() -> names(browser).equals(List.of("机器人角色包")));
        search(binding, "飞船");
        waitFor(() -> names(browser).isEmpty() && binding.emptyContainer.getVisibility() == View.VISIBLE);
        assertEquals("暂无存档", binding.emptyText.getText().toString());

        assertEquals(View.VISIBLE, binding.tutorialLayout.getVisibility());
        binding.tutorialLayout.performClick();
        TutorialDialog tutorial = find(TutorialDialog.class);
        waitFor(() -> true);
        assertEquals("https://webgame.example/mods/tutorial",
                shadowOf(((TutorialLayout) tutorial.getBinding()).webView).getLastLoadedUrl());
        tutorial.dismiss();

        binding.backIcon.performClick();
        assertFalse(browser.isShowing());
        assertTrue(find(PopupDialog.class).isShowing());
    }

    private static void search(ArchiveSearchHeaderView binding, String words) {
        binding.searchInput.setText(words);
        binding.searchInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static View tab(UrlHost browser, int position) throws Exception {
        waitFor(() -> ((ArchiveSearchHeaderView) browser.getBinding()).firstPanel.findViewHolderForAdapterPosition(position) != null);
        return ((CategoryListAdapter.TabHolder) ((ArchiveSearchHeaderView) browser.getBinding()).firstPanel
                .findViewHolderForAdapterPosition(position)).tab.container;
    }

    private static List<String> tabs(UrlHost browser) {
        List<String> labels = new ArrayList<>();
        for (CategoryItemData item : browser.categoryListAdapter.getCurrentList()) {
            labels.add(item.category.getName());
        }
        return labels;
    }

    private static List<String> names(UrlHost browser) {
        List<String> names = new ArrayList<>();
        for (ItemData item : browser.modListAdapter.snapshot().getItems()) {
            names.add(item.mod.getName());
        }
        return names;
    }
}
