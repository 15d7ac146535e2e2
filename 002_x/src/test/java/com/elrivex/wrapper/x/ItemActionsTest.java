package com.elrivex.wrapper.x;

import static com.elrivex.wrapper.x.StartApp.find;
import static com.elrivex.wrapper.x.StartApp.tap;
import static com.elrivex.wrapper.x.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.sls.android.producer.LogServiceStandIn;
import com.solvoza.mod.core.moduiconfig.ModUiConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.charset.StandardCharsets;
import java.util.Map;

import rock.paper.scissors.AppHolder;
import rock.paper.scissors.BaseSearchLayout;
import rock.paper.scissors.LinkHolder;
import rock.paper.scissors.PanelHolder;
import rock.paper.scissors.PopupDialog;
import rock.paper.scissors.SearchBarLayout;
import rock.paper.scissors.SearchBarView;
import rock.paper.scissors.SwitchHolder;
import z0.GameModCore;

@RunWith(RobolectricTestRunner.class)
public class ItemActionsTest {
    private LogServiceStandIn logService;

    @Before
    public void pointTheLogsAtTheStandIn() throws Exception {
        logService = LogServiceStandIn.start();
        String logConfig = "{\"endpoint\":\"" + logService.endpoint() + "\",\"project\":\"game\",\"logstore\":\"events\"}";
        StartApp.settings(new JSONObject().put("logConfig", logConfig));
    }

    @After
    public void stop() {
        logService.stop();
    }

    @Test
    public void rowActionsReachTheGameRedrawAndAreLogged() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("level", "3")).setup().get();
        waitFor(() -> AppHolder.itemStore().menuState.getValue() != null);
        tap(find(rock.paper.scissors.InfoDialog.class));
        PopupDialog menu = find(PopupDialog.class);
        waitFor(() -> menu.adapter.getItemCount() == 9);

        row(menu, 0, SwitchHolder.class).button.performClick();
        JSONObject on = sent("switch");
        assertTrue(on.getBoolean("state"));
        waitFor(() -> ((ModUiConfig.SwitchItem) menu.adapter.getCurrentList().get(0)).getState());
        row(menu, 0, SwitchHolder.class).button.performClick();
        assertFalse(sent("switch").getBoolean("state"));
        waitFor(() -> !((ModUiConfig.SwitchItem) menu.adapter.getCurrentList().get(0)).getState());

        SearchBarLayout seekBar = row(menu, 1, SearchBarLayout.class);
        touch(seekBar.addButton.rootView);
        assertEquals(6, sent("seekbar").getInt("progress"));
        waitFor(() -> row(menu, 1, SearchBarLayout.class).hintView.getText().toString().equals("x3"));

        SearchBarView debug = row(menu, 3, SearchBarView.class);
        debug.searchField.setText("give coins 100");
        touch(debug.button.rootLayout);
        JSONObject command = sent("debug_button");
        assertEquals("give coins 100", new String(Base64.decode(command.getString("debugInfo"), Base64.DEFAULT), StandardCharsets.UTF_8));

        touch(row(menu, 4, LinkHolder.class).button.rootLayout);
        assertEquals("link_button", sent("link_button").getString("type"));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://webgame.example/help", browser.getDataString());

        waitFor(() -> logged("local_mod_menu_click", "开启") && logged("local_mod_menu_click", "关闭")
                && logged("local_mod_menu_click", "6") && logged("local_mod_menu_show", null)
                && logService.received.stream().anyMatch(log -> "{\"level\":\"3\"}".equals(log.get("extras"))));
    }

    /** The next item JSON that reaches the game; it must be of that type. */
    private static JSONObject sent(String type) throws Exception {
        waitFor(() -> !GameModCore.received.isEmpty());
        JSONObject item = new JSONObject(GameModCore.received.remove(0));
        assertEquals(type, item.getString("type"));
        return item;
    }

    private boolean logged(String event, String value) {
        for (Map<String, String> log : logService.received) {
            if (event.equals(log.get("event")) && (value == null || value.equals(log.get("menu_value")))) {
                return true;
            }
        }
        return false;
    }

    static <T extends BaseSearchLayout> T row(PopupDialog menu, int position, Class<T> kind) {
        RecyclerView list = menu.binding.panelView;
        list.scrollToPosition(position);
        try {
            waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        return kind.cast(((PanelHolder) list.findViewHolderForAdapterPosition(position)).panel);
    }

    static void touch(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
    }
}
