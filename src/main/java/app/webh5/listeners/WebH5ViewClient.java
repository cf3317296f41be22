/*
 * Keeps the activity's default WebView navigation, except on one page type. There, loading is
 * blocked while the page shows a specific shop-authorisation URL.
 */
package app.webh5.listeners;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import android.webkit.WebViewClient;
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;

public final class WebH5ViewClient extends WebViewClient {
    public final JYWebH5Activity activity;

    public WebH5ViewClient(JYWebH5Activity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final boolean shouldOverrideUrlLoading(final WebView view, final WebResourceRequest request) {
        // Only page type 15 is checked. It tests the WebView's current URL, not the requested one,
        // against a fixed prefix. Returning true cancels the load, and every other case defers to
        // the default handling.
        if (activity.pageType == 15) {
            String url = view.getUrl();
            if (url.startsWith("https://df-pre.partner.example/m/source/shop_auth")) {
                return true;
            }
        }
        return super.shouldOverrideUrlLoading(view, request);
    }
}
