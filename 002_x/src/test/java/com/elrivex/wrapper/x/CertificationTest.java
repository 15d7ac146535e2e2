/*
 * Drives the whole certification flow against a certification server and a log service that each
 * test instance starts and that are stopped after each test. The game waits behind
 * CertificationDialog until the server accepts a submission, the accepted state holds across a
 * second launch, and the popup events reach the log. The static helpers settings, iconShown and
 * submit are reused by the other certification tests.
 */
package com.elrivex.wrapper.x;

import static com.elrivex.wrapper.x.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.text.SpannableString;

import com.aliyun.sls.android.producer.LogServiceStandIn;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import rock.paper.scissors.AppHolder;
import rock.paper.scissors.CertificationDialog;
import rock.paper.scissors.CertificationServerStandIn;
import rock.paper.scissors.InfoDialog;

@RunWith(RobolectricTestRunner.class)
public class CertificationTest {
    /**
     * Both servers start in field initializers, so the new instance JUnit makes for each test gets
     * its own pair, which stop releases.
     */
    private final LogServiceStandIn logService = LogServiceStandIn.start();
    private final CertificationServerStandIn server = CertificationServerStandIn.start();

    public CertificationTest() throws Exception {
    }

    @After
    public void stop() {
        logService.stop();
        server.stop();
    }

    /** Writes nb_settings.json with certification on, its server and the log stand-in. */
    static void settings(CertificationServerStandIn server, LogServiceStandIn logService) throws Exception {
        // GHVerifyIDCard turns certification on, and logConfig sends events to the endpoint whose
        // received entries logged reads back.
        JSONObject settings = new JSONObject().put("GHVerifyIDCard", true).put("certificationUrl", server.url())
                .put("logConfig", new JSONObject().put("endpoint", logService.endpoint()).put("project", "game")
                        .put("logstore", "events"));
        StartApp.settings(settings);
    }

    static boolean iconShown() {
        // Any InfoDialog in the registry counts as the icon being shown.
        return AppHolder.getRegistry().getItems().stream().anyMatch(d -> d instanceof InfoDialog);
    }

    @Test
    public void theGameWaitsForACertificationThatTheServerAcceptsAndThatLasts() throws Exception {
        settings(server, logService);
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof CertificationDialog);
        CertificationDialog dialog = (CertificationDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(iconShown());

        dialog.nameInput.setText("张三");
        // Appending a space leaves the text unchanged, so the name field drops whitespace.
        dialog.nameInput.getText().append(new SpannableString(" "));
        assertEquals("张三", dialog.nameInput.getText().toString());
        // An empty form and a ten-digit ID fail locally with toasts and send nothing to the
        // server.
        submit(dialog, "", "");
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());
        submit(dialog, "张三", "1101051990");
        assertEquals("请输入正确的身份证号", ShadowToast.getTextOfLatestToast());
        assertTrue(server.received.isEmpty());

        // The server receives this 18-digit ID and rejects it, which keeps the dialog open and the
        // icon hidden; it differs from the accepted ID below only in its last digit.
        submit(dialog, "张三", "110105199003071238");
        waitFor(() -> "实名认证信息校验失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, server.received.size());
        assertTrue(dialog.isShowing());
        assertFalse(iconShown());

        submit(dialog, "张三", "110105199003071239");
        waitFor(CertificationTest::iconShown);
        assertFalse(dialog.isShowing());
        waitFor(() -> logged("display_verification_popup") && logged("click_verification_popup"));

        // A second launch shows no new dialog: two icons get registered, one for each activity,
        // while only one CertificationDialog was ever shown, and the verified flag is kept in
        // preferences.
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> AppHolder.getRegistry().getItems().stream().filter(d -> d instanceof InfoDialog).count() == 2);
        assertEquals(1, ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof CertificationDialog).count());
        assertTrue(AppHolder.prefs().getBoolean("is_certification_verified", false));
    }

    /** Types name and ID and taps submit, as if five seconds had passed since the last submit. */
    static void submit(CertificationDialog dialog, String name, String id) throws Exception {
        // Zeroing the static lastSubmitTime lifts the throttle so that consecutive submits each go
        // through; waitFor(() -> true) then lets pending work run.
        CertificationDialog.lastSubmitTime = 0;
        dialog.nameInput.setText(name);
        dialog.idInput.setText(id);
        dialog.submitText.performClick();
        waitFor(() -> true);
    }

    private boolean logged(String event) {
        // Scans every entry the log service received for one whose event field equals the given
        // name.
        for (Map<String, String> log : logService.received) {
            if (event.equals(log.get("event"))) {
                return true;
            }
        }
        return false;
    }
}
