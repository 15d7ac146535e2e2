/*
 * Checks under Robolectric that launching MainActivity loads the configured game page into its
 * WebView and sets the game-activity-started flag, which is clear before the launch.
 */
package com.elrivex.wrapper.x;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;


import com.solvoza.mod.utils.ConfigUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startShowsTheGameAndMarksTheGameActivityStarted() {
        WebApplication app = (WebApplication) RuntimeEnvironment.getApplication();
        // The flag must be unset here so that the final assertion proves the activity start itself
        // set it.
        assertFalse(ConfigUtils.isFlagSet(app, "is_game_activity_started"));

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        // The WebView is the first child of the content frame because MainActivity hands it
        // straight to setContentView.
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("https://webgame.example/sprunkin/phase-15/index.html",
                shadowOf(webView).getLastLoadedUrl());
        assertTrue(ConfigUtils.isFlagSet(activity, "is_game_activity_started"));
    }
}
