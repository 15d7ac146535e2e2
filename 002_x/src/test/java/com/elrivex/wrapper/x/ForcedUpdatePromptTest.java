/*
 * Checks that the exit button of the forced update prompt, mode 1, ends the process with status 0.
 */
package com.elrivex.wrapper.x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.aliyun.sls.android.producer.LogServiceStandIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.security.Permission;

import rock.paper.scissors.HintDialog;

@RunWith(RobolectricTestRunner.class)
public class ForcedUpdatePromptTest {
    @Test
    public void exitInTheForcedPromptEndsTheApp() throws Exception {
        LogServiceStandIn logService = LogServiceStandIn.start();
        UpdatePromptTest.settings(1, logService);
        Robolectric.buildActivity(MainActivity.class).setup();
        HintDialog hint = UpdatePromptTest.prompt();
        assertEquals(1, hint.mode);

        int[] status = {-1};
        // A SecurityManager that allows every permission but records and vetoes System.exit turns
        // the exit into a SecurityException the test can catch, so the test survives and can read
        // the status.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int code) {
                status[0] = code;
                throw new SecurityException("exit");
            }
        });
        try {
            hint.getBinding().exitButton.performClick();
            // Reaching fail means the click returned without calling exit.
            fail("the app went on");
        } catch (SecurityException expected) {
            assertEquals(0, status[0]);
        } finally {
            // Removing the manager in finally keeps the exit veto from reaching later tests,
            // whether or not the click exited.
            System.setSecurityManager(null);
            logService.stop();
        }
    }
}
