package com.elrivex.wrapper.x;

import static com.elrivex.wrapper.x.ItemActionsTest.row;
import static com.elrivex.wrapper.x.ItemActionsTest.touch;
import static com.elrivex.wrapper.x.StartApp.find;
import static com.elrivex.wrapper.x.StartApp.tap;
import static com.elrivex.wrapper.x.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.solvoza.mod.core.moduiconfig.ModUiConfig;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import rock.paper.scissors.AppHolder;
import rock.paper.scissors.InfoDialog;
import rock.paper.scissors.MapHolder;
import rock.paper.scissors.PanelHolder;
import rock.paper.scissors.PopupDialog;
import rock.paper.scissors.SubMenuHolder;
import rock.paper.scissors.SwitchHolder;
import z0.GameModCore;

@RunWith(RobolectricTestRunner.class)
public class SubMenuTest {
    @Test
    public void aSubMenuItemOpensItsWindowWhoseRowsReachTheGameAndBackAndMinimizeLeaveIt() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> AppHolder.itemStore().menuState.getValue() != null);
        tap(find(InfoDialog.class));
        PopupDialog menu = find(PopupDialog.class);
        waitFor(() -> menu.adapter.getItemCount() == 9);

        MapHolder sub = openMore(menu);
        assertEquals("更多功能", sub.binding.titleView.getText().toString());
        switchRow(sub).button.performClick();
        waitFor(() -> !GameModCore.received.isEmpty());
        JSONObject sent = new JSONObject(GameModCore.received.remove(0));
        assertEquals("night", sent.getString("code"));
        assertFalse(sent.getBoolean("state"));
        waitFor(() -> !((ModUiConfig.SwitchItem) sub.adapter.getCurrentList().get(0)).getState());

        sub.binding.leftIcon.performClick();
        waitFor(() -> !sub.isShowing());
        assertTrue(menu.isShowing());

        MapHolder again = openMore(menu);
        again.binding.minimizeIcon.performClick();
        waitFor(() -> !again.isShowing() && !menu.isShowing());
        assertTrue(find(InfoDialog.class).isShowing());

        PopupDialog reopened = new PopupDialog(menu.hostContext);
        reopened.itemHandler.invoke(new ModUiConfig.SubMenuItem(99, "subMenu", -1, "missing", "无", "进入"));
        waitFor(() -> true);
        assertFalse(AppHolder.getRegistry().getItems().stream().anyMatch(d -> d instanceof MapHolder));
    }

    private static MapHolder openMore(PopupDialog menu) throws Exception {
        touch(row(menu, 6, SubMenuHolder.class).button.rootLayout);
        waitFor(() -> AppHolder.getRegistry().getItems().stream().anyMatch(d -> d instanceof MapHolder));
        MapHolder sub = find(MapHolder.class);
        waitFor(() -> sub.adapter.getItemCount() == 1);
        return sub;
    }

    private static SwitchHolder switchRow(MapHolder sub) throws Exception {
        waitFor(() -> sub.binding.panelView.findViewHolderForAdapterPosition(0) != null);
        return (SwitchHolder) ((PanelHolder) sub.binding.panelView.findViewHolderForAdapterPosition(0)).panel;
    }
}
