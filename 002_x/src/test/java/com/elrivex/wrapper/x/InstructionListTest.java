/*
 * Tests the instruction list dialog opened from the mod menu, fed by three instructions in two
 * categories that are written to the settings before each test. The first test follows the user's
 * path from the menu's left icon through tabs, search, an empty result, copying a command and
 * closing back to the menu; the second builds the dialog directly to check how search words and
 * categories match. The helpers read tab labels from the tab group and row names from the
 * adapter's items.
 */
package com.elrivex.wrapper.x;

import static com.elrivex.wrapper.x.StartApp.find;
import static com.elrivex.wrapper.x.StartApp.tap;
import static com.elrivex.wrapper.x.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.RadioButton;

import com.solvoza.mod.dialog.instruction.InstructionItem;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import rock.paper.scissors.AppHolder;
import rock.paper.scissors.HostContext;
import rock.paper.scissors.InfoDialog;
import rock.paper.scissors.InstructionDialog;
import rock.paper.scissors.ItemViewHolder;
import rock.paper.scissors.PopupDialog;

@RunWith(RobolectricTestRunner.class)
public class InstructionListTest {
    @Before
    public void instructions() throws Exception {
        JSONArray instructions = new JSONArray()
                .put(item(1, "资源", "金币", "加一千金币", "give coins 1000"))
                .put(item(2, "资源", "钻石", "加十颗钻石", "give gems 10"))
                .put(item(3, "角色", "无敌", "角色不受伤害", "god on"));
        StartApp.settings(new JSONObject().put("instructions", instructions));
    }

    private static JSONObject item(int id, String category, String name, String description, String command) throws Exception {
        return new JSONObject().put("id", id).put("category", category).put("name", name)
                .put("description", description).put("command", command);
    }

    @Test
    public void theSettingsIconOpensTheListWhoseTabsSearchAndRowsWorkAndClosingBringsTheMenuBack() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> AppHolder.itemStore().menuState.getValue() != null);
        tap(find(InfoDialog.class));
        PopupDialog menu = find(PopupDialog.class);
        // The left icon hides the menu before the list comes up, hence the wait for the menu to
        // close.
        menu.binding.leftIcon.performClick();
        waitFor(() -> !menu.isShowing());
        InstructionDialog list = find(InstructionDialog.class);
        // The tabs are 全部 followed by each category once, in first-seen order, even though 资源 has
        // two items.
        assertEquals(List.of("全部", "资源", "角色"), tabs(list));
        assertEquals(List.of("金币", "钻石", "无敌"), names(list));
        waitFor(() -> list.binding.historyView.findViewHolderForAdapterPosition(1) != null);
        // Row 1's click view is taken from the unfiltered list and clicked after the 角色 tab leaves
        // only 无敌, and the test goes on from there.
        View gone = ((ItemViewHolder) list.binding.historyView.findViewHolderForAdapterPosition(1)).binding.clickView;

        tab(list, "角色").performClick();
        assertEquals(List.of("无敌"), names(list));
        waitFor(() -> true);
        gone.performClick();
        // Search ignores the selected tab: give matches 金币 and 钻石 across categories and shows the
        // result header, and back restores the tabs with the 角色 filter.
        search(list, "give");
        assertEquals(View.VISIBLE, list.binding.resultHeader.getVisibility());
        assertEquals(List.of("金币", "钻石"), names(list));
        list.binding.backIcon.performClick();
        assertEquals(View.VISIBLE, list.binding.tabScroll.getVisibility());
        assertEquals(List.of("无敌"), names(list));

        // A search with no match shows the empty view, and the clear button empties the input.
        search(list, "传送");
        assertEquals(View.VISIBLE, list.binding.emptyView.getVisibility());
        list.binding.clearButton.performClick();
        assertEquals("", list.binding.searchInput.getText().toString());
        list.binding.backIcon.performClick();

        // After back, row 0 under the 角色 tab is 无敌; clicking it copies its command to the
        // clipboard and toasts its name followed by 指令已复制.
        waitFor(() -> list.binding.historyView.findViewHolderForAdapterPosition(0) != null);
        ((ItemViewHolder) list.binding.historyView.findViewHolderForAdapterPosition(0)).binding.clickView.performClick();
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("god on", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("无敌 指令已复制", ShadowToast.getTextOfLatestToast());

        // Tapping the root layout closes the list and shows the menu again.
        list.binding.rootLayout.performClick();
        assertFalse(list.isShowing());
        assertTrue(find(PopupDialog.class).isShowing());
    }

    @Test
    public void aSearchTakesEveryWordInAnyCaseAndACategoryOnlyItsOwn() throws Exception {
        InstructionDialog list = new InstructionDialog(new HostContext(Robolectric.buildActivity(MainActivity.class).setup().get()));
        list.show();
        // Every word must match, in any case: GIVE 1000 keeps only 金币, and 钻石 coins matches
        // nothing because no item has both words.
        search(list, "GIVE 1000");
        assertEquals(List.of("金币"), names(list));
        search(list, "钻石 coins");
        assertTrue(names(list).isEmpty());
        list.binding.backIcon.performClick();
        // A category tab lists only its own items; 全部 lists all three and hides the empty view.
        tab(list, "资源").performClick();
        assertEquals(List.of("金币", "钻石"), names(list));
        tab(list, "全部").performClick();
        assertEquals(3, names(list).size());
        assertEquals(View.GONE, list.binding.emptyView.getVisibility());
    }

    private static void search(InstructionDialog list, String words) {
        list.binding.searchInput.setText(words);
        list.binding.searchButton.performClick();
    }

    private static List<String> tabs(InstructionDialog list) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < list.binding.tabGroup.getChildCount(); i++) {
            labels.add(((RadioButton) list.binding.tabGroup.getChildAt(i)).getText().toString());
        }
        return labels;
    }

    private static RadioButton tab(InstructionDialog list, String label) {
        // Finds a tab by the index of its label in tabs; an unknown label gives -1, and getChildAt
        // then returns null.
        return (RadioButton) list.binding.tabGroup.getChildAt(tabs(list).indexOf(label));
    }

    private static List<String> names(InstructionDialog list) {
        List<String> names = new ArrayList<>();
        // Names come from the adapter's current filtered items, not from laid-out views, so they
        // can be read without waiting for layout.
        for (InstructionItem item : list.adapter.items) {
            names.add(item.name);
        }
        return names;
    }
}
