/*
 * A Robolectric test that writes settings with an update config (updateState 3) and a log config
 * aimed at a local log server, launches MainActivity, and drives the HintDialog that appears. It
 * checks the prompt's content text, that the update button starts a VIEW intent for an https
 * address, and that ticking the check box and then exiting hides the dialog. Each button logs an
 * event to the local log server. A second launch must show an InfoDialog but no HintDialog.
 */
package com.elrivex.wrapper.x;

import static com.elrivex.wrapper.x.StartApp.find;
import static com.elrivex.wrapper.x.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.aliyun.sls.android.producer.LogServiceStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import rock.paper.scissors.AppHolder;
import rock.paper.scissors.HintDialog;
import rock.paper.scissors.InfoDialog;

@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {
    /**
     * JUnit builds a new instance for each test method, so each test gets its own log server,
     * which stop() shuts down after the test.
     */
    private final LogServiceStandIn logService = LogServiceStandIn.start();

    /**
     * This empty constructor declares throws Exception only because the field initializer calls
     * start(), which throws a checked exception.
     */
    public UpdatePromptTest() throws Exception {
    }

    @After
    public void stop() {
        logService.stop();
    }

    /** Writes nb_settings.json with the update config and the log stand-in. */
    static void settings(int updateState, LogServiceStandIn logService) throws Exception {
        JSONObject update = new JSONObject().put("url", "https://webgame.example/download/sprunkin")
                .put("updateState", updateState).put("content", "新版本：更多角色");
        JSONObject settings = new JSONObject().put("updateConfig", update).put("logConfig",
                new JSONObject().put("endpoint", logService.endpoint()).put("project", "game").put("logstore", "events"));
        StartApp.settings(settings);
    }

    static HintDialog prompt() throws Exception {
        // The dialog is registered after the activity is set up, so find is called only once the
        // registry holds a HintDialog.
        waitFor(() -> AppHolder.getRegistry().getItems().stream().anyMatch(d -> d instanceof HintDialog));
        return find(HintDialog.class);
    }

    @Test
    public void theOptionalPromptLinksToTheDownloadAndStaysAwayOnceTicked() throws Exception {
        settings(3, logService);
        Robolectric.buildActivity(MainActivity.class).setup();
        HintDialog hint = prompt();
        assertEquals("新版本：更多角色", hint.getBinding().contentText.getText().toString());

        hint.getBinding().updateButton.performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertTrue(download.getDataString().startsWith("https://"));
        // Logs reach the server from a background sender thread, so the event is waited for rather
        // than asserted at once.
        waitFor(() -> logged("click_update_prompt_popup", "立即更新"));

        hint.getBinding().getCheckBox().setChecked(true);
        hint.getBinding().exitButton.performClick();
        assertFalse(hint.isShowing());
        waitFor(() -> logged("click_update_prompt_popup", "取消"));

        Robolectric.buildActivity(MainActivity.class).setup();
        // Waiting for the InfoDialog gives the second launch time to show its dialogs, so the
        // absence check below cannot pass just because nothing has appeared yet.
        waitFor(() -> AppHolder.getRegistry().getItems().stream().anyMatch(d -> d instanceof InfoDialog));
        assertFalse(AppHolder.getRegistry().getItems().stream().anyMatch(d -> d instanceof HintDialog));
    }

    private boolean logged(String event, String name) {
        // received is a CopyOnWriteArrayList, so this loop walks a snapshot while the server
        // thread may still be adding entries.
        for (Map<String, String> log : logService.received) {
            if (event.equals(log.get("event")) && name.equals(log.get("name"))) {
                return true;
            }
        }
        return false;
    }
}
