package C0;

import android.annotation.SuppressLint;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import A0.GameConfig;
import rock.paper.scissors.AppHolder;
import z0.GameModCore;

/**
 * Runs the web game in a WebView, with the game's mod core.
 */
public final class EngineHandle {
    @SuppressLint("SetJavaScriptEnabled")
    public void load(WebView webView) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Pages the game opens stay in this WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(GameConfig.url);
        GameModCore.start(AppHolder.menuService);
    }
}
