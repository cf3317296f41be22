/*
 * Web view client shared by two kinds of host, chosen by mode. Mode 0 treats host as a
 * JYWebFragment and other modes treat it as a JYWebH5Activity, and each callback that touches the
 * host casts it to match. Whenever a page finishes or fails to load, the client ends the
 * pull-to-refresh on the host's web layout. For the activity host it injects JavaScript after each
 * load to hide page elements chosen by pageType or titleName, and in mode 1 it intercepts some
 * URLs. SSL errors cancel the load.
 */
package com.eldetra.app.jf.fragment;

import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.text.TextUtils;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import androidx.lifecycle.SharedHelpers;

import com.eldetra.app.jf.activity.webh5.JYWebH5Activity;
import com.just.agentweb.MiddlewareWebClientBase;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.xiaomi.push.service.i0_2;

import app.bridge.ViewDelegate;
import app.util.CommonUtils;

import java.util.HashMap;

public final class WebFragmentClient extends MiddlewareWebClientBase {

    /**
     * Static, so one count runs across every instance and both URL overloads. It is read and then
     * incremented, so the first logged call shows c:1.
     */
    public static int urlCounter = 1;

    /**
     * A host that does not match the mode fails with a ClassCastException in the first callback
     * that casts it.
     */
    public final int mode;
    /**
     * Typed as Object because it holds either kind of host; each use casts it according to mode.
     */
    public final Object host;

    public WebFragmentClient(Object host, final int mode) {
        super();
        this.mode = mode;
        this.host = host;

    }

    /**
     * Default path for URLs that the string overload does not intercept: it logs the URL with the
     * shared counter, then returns the base class's string-overload result.
     */
    public final boolean handleUrl(WebView webView, String url) {
        CommonUtils.logInfo("MiddlewareWebViewClient", "MiddlewareWebViewClient -- >  shouldOverrideUrlLoading:" + url + "  c:" + (urlCounter++));
        return super.shouldOverrideUrlLoading(webView, url);
    }

    /**
     * Logs the request URL with the same counter, then leaves the decision to the base class; the
     * mode-specific URL checks exist only in the string overload.
     */
    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
        CommonUtils.logInfo("MiddlewareWebViewClient", "MiddlewareWebViewClient -- >  shouldOverrideUrlLoading:" + webResourceRequest.getUrl().toString() + "  c:" + (urlCounter++));
        return super.shouldOverrideUrlLoading(webView, webResourceRequest);
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        switch (mode) {
            case 0: {
                // super runs first in every branch, so base handling completes before scripts are
                // injected or the refresh is ended.
                super.onPageFinished(view, url);

                final ViewDelegate mViewDelegate = ((JYWebFragment) host).webLayout;
                // Refresh is ended only when the web layout exists. The c_4 field of the
                // delegate's target, reached through an i0_2 cast, is cast to SmartRefreshLayout
                // and finished; every error callback repeats this step.
                if (mViewDelegate != null) {
                    ((SmartRefreshLayout) (((i0_2) mViewDelegate.target).c_4)).finishRefresh();
                }
            }
            break;
            default: {

                super.onPageFinished(view, url);

                final JYWebH5Activity host1 = (JYWebH5Activity) host;

                // pageType takes priority: types 1 and 2 each inject a fixed set of hides, and
                // only other page types fall through to the titleName checks.
                if (host1.pageType == 1) {

                    // 隐藏顶部标题、背景、左箭头和右边标题
                    String hideHeader = "javascript:function hideTitle(){document.getElementsByClassName('header')[0].style.display = 'none';}hideTitle();javascript:function hidebg(){document.getElementsByClassName('headtianchong')[0].style.display = 'none';}hidebg();javascript:function hideleft(){document.getElementsByClassName('fa-angle-left')[0].style.display = 'none';}hideleft();javascript:function hideRight(){document.getElementsByClassName('appshow')[0].style.display = 'none';}hideRight();";
                    // One string chains four hide functions. If a class has no element on the
                    // page, indexing [0] yields undefined and the script throws at that point, so
                    // the later hides in this string do not run.
                    view.loadUrl(hideHeader);

                } else if (host1.pageType == 2) {

                    // Each hide here is a separate loadUrl call, so a class missing from the page
                    // stops only its own script and not the others.
                    String headerBtn = "javascript:function hideTitle(){document.getElementsByClassName('title')[0].style.display = 'none';}hideTitle();";
                    view.loadUrl(headerBtn);

                    String top = "javascript:function hideTop(){document.getElementsByClassName('topdi')[0].style.display = 'none';}hideTop();";
                    view.loadUrl(top);

                    String headerBtn1 = "javascript:function hideTitle1(){document.getElementsByClassName('header')[0].style.display = 'none';}hideTitle1();";
                    view.loadUrl(headerBtn1);

                    String hidebg = "javascript:function hidebg(){document.getElementsByClassName('headtianchong')[0].style.display = 'none';}hidebg();";
                    view.loadUrl(hidebg);

                    String header = "javascript:function hideHeader(){document.getElementsByClassName('header')[0].style.display = 'none';}hideHeader();";
                    view.loadUrl(header);

                    String headerbottom = "javascript:function hideleft(){document.getElementsByClassName('fa-angle-left')[0].style.display = 'none';}hideleft();javascript:function hideRight(){document.getElementsByClassName('appshow')[0].style.display = 'none';}hideRight();javascript:function hideFoot(){document.getElementsByClassName('fo_list2')[0].style.display = 'none';}hideFoot();";
                    view.loadUrl(headerbottom);

                    String headerLeft = "javascript:function header_left(){document.getElementsByClassName('header_left')[0].style.display = 'none';}header_left();";
                    view.loadUrl(headerLeft);

                    String headerRight = "javascript:function header_right(){document.getElementsByClassName('header_right')[0].style.display = 'none';}header_right();";
                    view.loadUrl(headerRight);

                } else if (!TextUtils.isEmpty(host1.titleName)) {

                    // 先去除标题
                    if (TextUtils.equals(host1.titleName, "代发费说明")) {

                        // Titles are matched exactly. A title that matches none of the three skips
                        // these extra hides but still gets the header_left and header_right hides
                        // below.
                        String headerBtn = "javascript:function hideHeader(){document.getElementsByClassName('header')[0].style.display = 'none';}hideHeader();";
                        view.loadUrl(headerBtn);

                    } else if (TextUtils.equals(host1.titleName, "商品快照")) {

                        String headerBtn = "javascript:function hideHeader(){document.getElementsByClassName('header')[0].style.display = 'none';}hideHeader();";
                        view.loadUrl(headerBtn);

                    } else if (TextUtils.equals(host1.titleName, "家纺新零售")) {

                        String headerBtn = "javascript:function hideleft(){document.getElementsByClassName('fa-angle-left')[0].style.display = 'none';}hideleft();javascript:function hideRight(){document.getElementsByClassName('appshow')[0].style.display = 'none';}hideRight();javascript:function hideFoot(){document.getElementsByClassName('fo_list2')[0].style.display = 'none';}hideFoot();";
                        view.loadUrl(headerBtn);
                    }

                    // Runs for every non-empty titleName, after any title-specific hide. An empty
                    // titleName with a pageType other than 1 or 2 injects nothing.
                    String headerLeft = "javascript:function hideLeft(){document.getElementsByClassName('header_left')[0].style.display = 'none';}hideLeft();";
                    view.loadUrl(headerLeft);

                    String headerRight = "javascript:function hideRight(){document.getElementsByClassName('header_right')[0].style.display = 'none';}hideRight();";
                    view.loadUrl(headerRight);
                }

                // The refresh is ended after injection in every page type, including when no
                // script was injected.
                final ViewDelegate mViewDelegate = host1.webLayout;
                if (mViewDelegate != null) {
                    ((SmartRefreshLayout) (((i0_2) mViewDelegate.target).c_4)).finishRefresh();
                }
            }
            break;
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Only mode 1 inspects URLs; mode 0 and every other mode go straight to handleUrl.
        switch (mode) {
            case 1:

                final JYWebH5Activity mHostActivity = (JYWebH5Activity) host;
                // pageType 9 claims every URL, and returning true stops the WebView from loading
                // it on its own.
                if (mHostActivity.pageType == 9) {

                    // URLs with this prefix are handed out through a VIEW intent, built by
                    // SharedHelpers.newIntent with the URL as data, instead of loading in this
                    // view.
                    if (url.startsWith("weixin://wap/pay?")) {

                        // 启动微信
                        final Intent intent = SharedHelpers.newIntent("android.intent.action.VIEW");
                        intent.setData(Uri.parse(url));
                        mHostActivity.startActivity(intent);

                    } else {

                        // Any other URL is reloaded in this view with a Referer header. Because
                        // this client issues the load itself, the method returns true.
                        final HashMap<String, String> extraHeaders = new HashMap<>();
                        extraHeaders.put("Referer", "http://www.shop.example");
                        view.loadUrl(url, extraHeaders);
                    }
                    return true;

                } else if (!TextUtils.isEmpty(url) && url.contains("index.php?tpl=wapucenter&url=weixin&act=refund_pay_type&service_id=")) {
                    // The two matched index.php patterns are blocked: loading stops and true keeps
                    // the WebView from navigating.
                    view.stopLoading();
                    return true;
                } else if (!TextUtils.isEmpty(url) && url.contains("index.php?tpl=wapucenter&url=huopin&id=")) {
                    view.stopLoading();
                    return true;
                } else {
                    // Any other mode 1 URL takes the logged default path.
                    return this.handleUrl(view, url);
                }
            // Mode 0 shares the default path with every mode not listed.
            case 0:
            default:
                return this.handleUrl(view, url);
        }
    }

    @Override
    public final void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {

        // Both branches call super and then end the host's refresh, so a failed load does not
        // leave the refresh indicator running.
        switch (mode) {
            case 0: {
                super.onReceivedError(view, errorCode, description, failingUrl);

                final ViewDelegate mViewDelegate = ((JYWebFragment) host).webLayout;
                if (mViewDelegate != null) {
                    ((SmartRefreshLayout) (((i0_2) mViewDelegate.target).c_4)).finishRefresh();
                }
            }
            break;
            default: {
                super.onReceivedError(view, errorCode, description, failingUrl);
                final ViewDelegate mViewDelegate = ((JYWebH5Activity) host).webLayout;
                if (mViewDelegate != null) {
                    ((SmartRefreshLayout) (((i0_2) mViewDelegate.target).c_4)).finishRefresh();
                }
            }
            break;
        }


    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

        // HTTP error responses log a tag naming the host type, then end the refresh like the other
        // error callbacks.
        switch (mode) {
            case 0: {
                super.onReceivedHttpError(view, request, errorResponse);

                CommonUtils.logDebugArgs("JYWebFragment", "onReceivedHttpError 加载失败。。。");

                final ViewDelegate mViewDelegate = ((JYWebFragment) host).webLayout;
                if (mViewDelegate != null) {
                    ((SmartRefreshLayout) (((i0_2) mViewDelegate.target).c_4)).finishRefresh();
                }
            }
            break;
            default: {
                super.onReceivedHttpError(view, request, errorResponse);

                CommonUtils.logDebugArgs("JYWebH5Activity", "onReceivedHttpError 加载失败。。。");

                final ViewDelegate mViewDelegate = ((JYWebH5Activity) host).webLayout;
                if (mViewDelegate != null) {
                    ((SmartRefreshLayout) (((i0_2) mViewDelegate.target).c_4)).finishRefresh();
                }
            }
            break;
        }


    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {

        // Request-based error overload; it does the same logging and refresh ending as the HTTP
        // error callback.
        switch (mode){
            case 0: {
                super.onReceivedError(view, request, error);

                CommonUtils.logDebugArgs("JYWebFragment", "onReceivedError 加载失败。。。");

                final ViewDelegate mViewDelegate = ((JYWebFragment) host).webLayout;
                if (mViewDelegate != null) {
                    ((SmartRefreshLayout) (((i0_2) mViewDelegate.target).c_4)).finishRefresh();
                }
            }
            break;
            default: {
                super.onReceivedError(view, request, error);

                CommonUtils.logDebugArgs("JYWebH5Activity", "onReceivedError 加载失败。。。");

                final ViewDelegate mViewDelegate = ((JYWebH5Activity) host).webLayout;
                if (mViewDelegate != null) {
                    ((SmartRefreshLayout) (((i0_2) mViewDelegate.target).c_4)).finishRefresh();
                }
            }
            break;
        }

    }

    @Override
    public final void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // Every SSL error cancels the request rather than proceeding; a null handler is skipped.
        if (null != handler) {
            handler.cancel();
        }
    }
}
