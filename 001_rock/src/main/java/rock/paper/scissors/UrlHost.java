package rock.paper.scissors;

import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A window that shows a web page, url, over the game.
 */
public final class UrlHost extends BaseFloatingDialog {
    public String url;

    public UrlHost(HostContext hostContext) {
        super(hostContext);
        Window window = getWindow();
        if (window != null) {
            window.requestFeature(Window.FEATURE_NO_TITLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(hostContext);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(-1, -1);
        }
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
