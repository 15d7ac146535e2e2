/*
 * Builds a WebView as the activity's only content view and passes it to the app-wide engine
 * handle, which configures it and loads the game.
 */
package com.elrivex.wrapper.x;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import z0.Engine;

/**
 * The launcher activity: the web game, full screen.
 */
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        Engine.handle.load(webView);
    }
}
