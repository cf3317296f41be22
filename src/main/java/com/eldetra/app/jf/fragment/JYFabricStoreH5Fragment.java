/*
 * Shows a web page inside a fragment: onCreateView inflates the layout, then onViewCreated reads
 * the page address from the arguments, configures the WebView with JavaScript on, zoom off and a
 * wide viewport, attaches a JsBridge and loads the page. The address must be supplied under the
 * html_wap argument key before the fragment is shown.
 */
package com.eldetra.app.jf.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.eldetra.app.jf.R;
import com.evvevik.app.framework.fragment.BaseFragment;
import app.jsbridge.JsBridge;

public class JYFabricStoreH5Fragment extends BaseFragment {

    public WebView webView;
    public String htmlUrl;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_fabric_store_h5, container, false);
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle arguments = getArguments();
        // getArguments returns null when no arguments were set, which makes this line throw; a
        // missing key gives a null address.
        htmlUrl = arguments.getString("html_wap");

        webView = view.findViewById(com.eldetra.app.jf.R.id.webview);
        android.webkit.WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        //使用宽视口
        settings.setUseWideViewPort(true);
        //不支持缩放
        settings.setSupportZoom(false);
        //设置是否可以访问本地文档库
        settings.setAllowFileAccess(true);
        //自动获取键盘焦点
        settings.setNeedInitialFocus(true);
        //不使用内置缩放控件
        settings.setBuiltInZoomControls(false);
        //禁止JS自动打开窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(false);
        //是否使用预览模式加载界面
        settings.setLoadWithOverviewMode(true);
        //设置是否加载图片
        settings.setLoadsImagesAutomatically(true);
        //设置是否阻止图片网络
        settings.setBlockNetworkImage(false);
        //兼容模式：拦截http脚本等主动混合内容，图片照常加载
        settings.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        // One bridge object is registered under both names, so page scripts using either
        // window.take or window.android reach the same instance.
        JsBridge mJsInterfaceHolder = new JsBridge(webView.getContext(), 0);
        webView.addJavascriptInterface(mJsInterfaceHolder, "take");
        webView.addJavascriptInterface(mJsInterfaceHolder, "android");

        // Loaded last so the settings and both interfaces are in place before the page's scripts
        // run.
        webView.loadUrl(htmlUrl);
    }
}
