/*
 * Covers the fast certification path, in which a game center package with a stored real name lets
 * the user certify from a FastCertificationDialog without any request to the certification server.
 * installGameCenter is also used by CertificationRulesTest to set up the fall-back cases.
 */
package com.elrivex.wrapper.x;

import static com.elrivex.wrapper.x.StartApp.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.util.Base64;
import android.widget.TextView;

import com.aliyun.sls.android.producer.LogServiceStandIn;
import com.gh.gamecenter.GameCenterProvider;
import com.solvoza.mod.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import rock.paper.scissors.AppHolder;
import rock.paper.scissors.CertificationServerStandIn;
import rock.paper.scissors.FastCertificationDialog;

@RunWith(RobolectricTestRunner.class)
public class FastCertificationTest {
    /** Installs the game center stand-in at the version the fast path needs, with this user's real name if given. */
    static void installGameCenter(String realName, String idCard) {
        PackageInfo gameCenter = new PackageInfo();
        gameCenter.packageName = "com.gh.gamecenter";
        gameCenter.versionCode = 534;
        gameCenter.applicationInfo = new ApplicationInfo();
        gameCenter.applicationInfo.packageName = "com.gh.gamecenter";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gameCenter);
        // Registers GameCenterProvider under the com.gh.gamecenter.provider authority so that the
        // app's content queries reach it.
        Robolectric.setupContentProvider(GameCenterProvider.class, "com.gh.gamecenter.provider");
        // With a null realName nothing is inserted and the provider stays empty, the case the
        // fall-back test relies on.
        if (realName != null) {
            ContentValues values = new ContentValues();
            // Name and ID are stored Base64-encoded from their UTF-8 bytes with flag 0,
            // Base64.DEFAULT, so the reading side has to decode them the same way.
            values.put("real_name", Base64.encodeToString(realName.getBytes(StandardCharsets.UTF_8), 0));
            values.put("id_card", Base64.encodeToString(idCard.getBytes(StandardCharsets.UTF_8), 0));
            RuntimeEnvironment.getApplication().getContentResolver()
                    .insert(Uri.parse("content://com.gh.gamecenter.provider/certification"), values);
        }
    }

    @Test
    public void withTheGameCenterTheFastWindowComesFirstAndCertifiesThroughIt() throws Exception {
        LogServiceStandIn logService = LogServiceStandIn.start();
        CertificationServerStandIn server = CertificationServerStandIn.start();
        CertificationTest.settings(server, logService);
        installGameCenter("张三", "110105199003071239");

        Robolectric.buildActivity(MainActivity.class).setup();
        // When the game center is present the fast window comes up instead of CertificationDialog,
        // and its content text must start with 《x》.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof FastCertificationDialog);
        FastCertificationDialog fast = (FastCertificationDialog) ShadowDialog.getLatestDialog();
        assertTrue(((TextView) fast.findViewById(R.id.tv_fast_content)).getText().toString().startsWith("《x》"));
        assertFalse(CertificationTest.iconShown());

        // Accepting certifies from the stored name and ID: the icon appears, the verified flag is
        // saved and the server receives nothing.
        fast.findViewById(R.id.tv_fast_certification).performClick();
        waitFor(CertificationTest::iconShown);
        assertFalse(fast.isShowing());
        assertTrue(AppHolder.prefs().getBoolean("is_certification_verified", false));
        assertEquals(0, server.received.size());
        server.stop();
        logService.stop();
    }
}
