package com.elrivex.wrapper.x;

import static com.elrivex.wrapper.x.StartApp.find;
import static com.elrivex.wrapper.x.StartApp.tap;
import static com.elrivex.wrapper.x.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.WindowManager;

import androidx.recyclerview.widget.RecyclerView;

import com.solvoza.mod.core.moduiconfig.ModUiConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rock.paper.scissors.AppHolder;
import rock.paper.scissors.BaseFloatingDialog;
import rock.paper.scissors.ButtonRow;
import rock.paper.scissors.InfoDialog;
import rock.paper.scissors.LinkHolder;
import rock.paper.scissors.PanelHolder;
import rock.paper.scissors.PlayerHolder;
import rock.paper.scissors.PopupDialog;
import rock.paper.scissors.SaveSlotsView;
import rock.paper.scissors.SearchBarLayout;
import rock.paper.scissors.SearchBarView;
import rock.paper.scissors.StateLabelHolder;
import rock.paper.scissors.SubMenuHolder;
import rock.paper.scissors.SwitchHolder;

@RunWith(RobolectricTestRunner.class)
public class ModMenuTest {
    @Test
    public void iconDragsAndOpensTheMenuWithTheGamesMenusAndMinimizeBringsItBack() throws Exception {
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> AppHolder.itemStore().menuState.getValue() != null);
        InfoDialog icon = find(InfoDialog.class);
        // Without updateConfig in the settings no update prompt shows.
        assertFalse(AppHolder.getRegistry().getItems().stream().anyMatch(d -> d instanceof rock.paper.scissors.HintDialog));

        WindowManager.LayoutParams start = icon.getWindow().getAttributes();
        int x = start.x;
        int y = start.y;
        long now = SystemClock.uptimeMillis();
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 60, 110, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, 60, 110, 0));
        assertEquals(x + 50, icon.getWindow().getAttributes().x);
        assertEquals(y + 100, icon.getWindow().getAttributes().y);
        SharedPreferences prefs = icon.prefs.preferences;
        assertEquals(x + 50, prefs.getInt("floating_icon_axis_x", -1));
        assertEquals(y + 100, prefs.getInt("floating_icon_axis_y", -1));

        tap(icon);
        PopupDialog menu = find(PopupDialog.class);
        waitFor(() -> menu.adapter.getItemCount() == 9);
        assertFalse(icon.isShowing());
        assertEquals("作弊菜单", menu.binding.titleView.getText().toString());
        List<Class<?>> rows = new ArrayList<>();
        RecyclerView list = menu.binding.panelView;
        for (int i = 0; i < menu.adapter.getItemCount(); i++) {
            list.scrollToPosition(i);
            waitFor(() -> true);
            rows.add(((PanelHolder) list.findViewHolderForAdapterPosition(i)).panel.getClass());
        }
        assertEquals(Arrays.asList(SwitchHolder.class, SearchBarLayout.class, ButtonRow.class, SearchBarView.class,
                LinkHolder.class, StateLabelHolder.class, SubMenuHolder.class, SaveSlotsView.class, PlayerHolder.class),
                rows);

        // Without the config setting and the archives server, player mods are off.
        ModUiConfig.SubMenuPlayerModItem playerMods = (ModUiConfig.SubMenuPlayerModItem) menu.adapter.getCurrentList().get(8);
        assertFalse(playerMods.getChecked());
        menu.onItemClick(playerMods);
        waitFor(() -> "该功能不可用".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AppHolder.getRegistry().getItems().stream().anyMatch(d -> d instanceof rock.paper.scissors.UrlHost));

        menu.binding.minimizeIcon.performClick();
        StartApp.waitFor(() -> !menu.isShowing());
        InfoDialog back = find(InfoDialog.class);
        assertEquals(x + 50, back.getWindow().getAttributes().x);
        assertEquals(y + 100, back.getWindow().getAttributes().y);
    }

    @Test
    public void aMenuThatDoesNotParseIsLeftOutAndTheOthersShow() throws Exception {
        String seekbarWithoutRules = "{\"title\":\"坏\",\"items\":[{\"seekbar\":{\"name\":\"速度\"}}]}";
        String good = "{\"title\":\"好\",\"items\":[{\"button\":{\"name\":\"金币\"}}]}";
        String sub = "{\"title\":\"子菜单\",\"code\":\"sub\",\"items\":[]}";
        AppHolder.menuService.updateMenus(new String[]{seekbarWithoutRules, good, sub});
        waitFor(() -> AppHolder.itemStore().configState.getValue() != null);

        ModUiConfig config = (ModUiConfig) AppHolder.itemStore().configState.getValue();
        assertEquals("好", config.getMenu().getTitle());
        assertEquals(1, config.getMenu().getItems().size());
        assertEquals(1, config.getSubMenus().size());
        assertEquals("子菜单", config.getSubMenus().get(0).getTitle());
        assertTrue(config.getMenu().getItems().get(0) instanceof ModUiConfig.ButtonItem);
    }
}
