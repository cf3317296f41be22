/*
 * Inflates the product-detail bottom layout and, if it contains a `webView`, configures that web
 * view's settings and installs an `AppWebViewClient`. No page is loaded here; the settings object
 * is kept in `webSettings` for later use.
 */
package com.eldetra.app.jf.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import app.webview3.AppWebViewClient;
import com.eldetra.app.jf.R;
import com.eldetra.app.jf.widgets.ItemWebView;
import com.evvevik.app.framework.fragment.BaseFragment;

@Deprecated
public class ProductDetailVpTwo extends BaseFragment {
    public WebSettings webSettings;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached to the container here; the framework attaches the returned view.
        return inflater.inflate(R.layout.product_detail_bottom_layout, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ItemWebView itemWebView = view.findViewById(R.id.webView);

        // If the layout has no view with this id, the settings are left untouched and
        // `webSettings` stays null.
        if (itemWebView != null) {
            // Keeps the web view from taking focus away from the surrounding layout.
            itemWebView.setFocusable(false);
            webSettings = itemWebView.getSettings();
            webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            // 设置支持viewport
            webSettings.setUseWideViewPort(true);

            // 设置是否支持缩放
            webSettings.setSupportZoom(false);

            // A cached resource is used even if it has expired, and the network is used only when
            // nothing is cached.
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

            // 设置WebView是否支持访问文件数据
            webSettings.setAllowFileAccess(true);

            webSettings.setNeedInitialFocus(true);

            // 设置是否使用其内置的缩放机制
            webSettings.setBuiltInZoomControls(false);

            // Together with the wide viewport, pages start zoomed out so that their full content
            // width fits the view.
            webSettings.setLoadWithOverviewMode(true);

            webSettings.setLoadsImagesAutomatically(true);

            webSettings.setBlockNetworkImage(false);

            // 允许 https 页面加载 http 资源
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
            // Installed after all the settings above, so it works on the fully configured view.
            itemWebView.setWebViewClient(new AppWebViewClient());
        }
    }



}
