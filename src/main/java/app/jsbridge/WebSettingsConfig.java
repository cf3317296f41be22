/*
 * Applies fixed WebView settings on top of AgentWeb's defaults: JavaScript on, wide viewport with
 * overview fit, automatic image loading, single-column layout, default caching, file access and
 * zoom.
 */
package app.jsbridge;

import android.webkit.WebSettings;
import android.webkit.WebView;

import com.just.agentweb.AgentWebSettingsImpl;
import com.just.agentweb.IAgentWebSettings;

public final class WebSettingsConfig extends AgentWebSettingsImpl {

    @Override
    public IAgentWebSettings toSetting(WebView webView) {
        // The base setup runs first so the settings below override it.
        super.toSetting(webView);

        getWebSettings().setJavaScriptEnabled(true);

        getWebSettings().setUseWideViewPort(true);

        getWebSettings().setLoadWithOverviewMode(true);
        getWebSettings().setLoadsImagesAutomatically(true);
        getWebSettings().setBlockNetworkImage(false);
        getWebSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        getWebSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        getWebSettings().setAllowFileAccess(true);
        getWebSettings().setNeedInitialFocus(true);
        getWebSettings().setSupportZoom(true);
        getWebSettings().setBuiltInZoomControls(true);
        return this;
    }
}
