/*
 * Exercises the rules of the certification dialogs against one certification server: how the name
 * and ID fields filter input, which names pass validation, how submits are throttled, the
 * fall-back from the fast window to the full window, and server certification of a minor taken
 * from the game center. Before each test the settings point at the server, the verified flag is
 * cleared and the list of received requests is emptied.
 */
package com.elrivex.wrapper.x;

import static com.elrivex.wrapper.x.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.solvoza.mod.R;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import rock.paper.scissors.ApiConfig;
import rock.paper.scissors.CertificationDialog;
import rock.paper.scissors.CertificationRegistry;
import rock.paper.scissors.CertificationServerStandIn;
import rock.paper.scissors.FastCertificationDialog;
import rock.paper.scissors.HostContext;

@RunWith(RobolectricTestRunner.class)
public class CertificationRulesTest {
    /**
     * Static, so every test instance reuses the server that the first constructor call started.
     */
    private static CertificationServerStandIn server;

    /** One server for the class, as the settings take one address per process. */
    public CertificationRulesTest() throws Exception {
        if (server == null) {
            server = CertificationServerStandIn.start();
        }
    }

    @Before
    public void pointAtTheServer() throws Exception {
        StartApp.settings(new JSONObject().put("certificationUrl", server.url()));
        // Clearing the flag and the received list keeps one test's certification or requests from
        // leaking into the next.
        CertificationRegistry.verified = false;
        server.received.clear();
    }

    /** The certification presenter of a started game activity, its window shown. */
    private static ApiConfig presenter() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ApiConfig config = new ApiConfig(new HostContext(activity), () -> { });
        config.isForeground = true;
        config.showDialog();
        return config;
    }

    @Test
    public void namesAreChineseWithOneDotBetweenAndIdsTakeOnlyDigitsAndXAndAreThrottled() throws Exception {
        CertificationDialog dialog = (CertificationDialog) presenter().holder.dialog;
        // The expected value matches cutting the 21 typed characters to 18 (11a0105-1990030712)
        // and then dropping a and -, which leaves 16 digits.
        dialog.idInput.setText("11a0105-1990030712345");
        assertEquals("1101051990030712", dialog.idInput.getText().toString());
        dialog.nameInput.setText("张");
        dialog.nameInput.setSelection(1);
        // With the cursor after 张, tapping the dot indicator inserts the separator there, so
        // appending 三 yields 张·三.
        dialog.findViewById(R.id.textDotIndicator).performClick();
        dialog.nameInput.append("三");
        assertEquals("张·三", dialog.nameInput.getText().toString());

        // A trailing dot, Latin letters and two dots each fail the name rule with the same toast
        // and send nothing, as the single request counted below shows.
        for (String wrong : new String[]{"张三·", "Tom", "张·三·丰"}) {
            CertificationTest.submit(dialog, wrong, "110105199003071239");
            assertEquals("请输入正确的姓名", ShadowToast.getTextOfLatestToast());
        }
        CertificationTest.submit(dialog, "张·三", "110105199003071239");
        // submit resets the throttle before its own click, but this immediate second click does
        // not, so it falls inside the throttle window; the 200 ms pause gives a second request
        // time to arrive, and exactly one must be received.
        dialog.submitText.performClick();
        waitFor(() -> !server.received.isEmpty());
        Thread.sleep(200);
        assertEquals(1, server.received.size());
        Map<String, String> sent = server.received.get(0);
        assertEquals("张·三", sent.get("name"));
        assertEquals("110105199003071239", sent.get("id"));
    }

    @Test
    public void notUsingTheFastWindowOrAGameCenterWithoutARealNameFallsBackToTheCertificationWindow() throws Exception {
        FastCertificationTest.installGameCenter(null, null);
        ApiConfig declined = presenter();
        FastCertificationDialog fast = (FastCertificationDialog) declined.holder.dialog;
        // Rejecting the fast window puts a shown CertificationDialog in the holder at once, with
        // no waiting.
        fast.findViewById(R.id.tv_fast_reject).performClick();
        assertTrue(declined.holder.dialog instanceof CertificationDialog && declined.holder.dialog.isShowing());

        ApiConfig unknown = presenter();
        // Accepting with no stored real name falls back only after a delay, hence waitFor, and the
        // server gets no request.
        unknown.holder.dialog.findViewById(R.id.tv_fast_certification).performClick();
        waitFor(() -> unknown.holder.dialog instanceof CertificationDialog && unknown.holder.dialog.isShowing());
        assertTrue(server.received.isEmpty());
    }

    @Test
    public void aMinorOfTheGameCenterIsCertifiedByTheServer() throws Exception {
        FastCertificationTest.installGameCenter("李四", "110105201503071235");
        ApiConfig config = presenter();
        config.holder.dialog.findViewById(R.id.tv_fast_certification).performClick();
        waitFor(() -> !server.received.isEmpty());
        assertEquals("110105201503071235", server.received.get(0).get("id"));
        waitFor(() -> CertificationRegistry.verified);
    }
}
