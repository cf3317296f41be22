/*
 * Routes every WebView callback through a switch on mode, casting target to the host it was built
 * for and changing that host's fields directly. Mode 0 drives a BaseWebAuthorizeActivity: it shows
 * and hides views around page loads, records errors, raises an SSL warning dialog and reads the
 * authorization result from the redirect URL. Mode 1 drives an e_2 through its i object, logging
 * each load and error under a lock on that object, serving mapped URLs from local files and
 * dispatching non-web schemes. The other modes unblock network images, inject page scripts, cap
 * sudden zoom jumps and open tel, sms, mail and map links outside the WebView.
 */
package app.webview;

import config.Config;
import config.Defaults;
import app.pay.PayUrlUtils;
import app.permission.ErrorReporter;
import android.util.Log;
import app.task.MultiTaskRunnable;
import app.tls.CryptoUtils;
import app.ui.ViewUtils;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldetra.app.jf.activity.JYAuctionDetailActivity;
import com.eldetra.app.jf.boutique.JYBoutiquePavilionDetailActivity;
import com.alipay.sdk.m.c0.d_2;
import com.alipay.sdk.m.c0.e_2;
import com.bytedance.sdk.open.aweme.R;
import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.authorize.ui.BaseWebAuthorizeActivity;

import java.io.File;
import java.io.FileInputStream;
import java.util.HashMap;
import java.util.Map;

public final class MultiModeWebViewClient extends WebViewClient {
    /**
     * Picks the branch in every callback; a mode with no case of its own falls into that
     * callback's default branch, which in several callbacks is just the superclass behaviour.
     */
    public final int mode;
    /**
     * Cast per mode to BaseWebAuthorizeActivity, e_2, JYAuctionDetailActivity or
     * JYBoutiquePavilionDetailActivity; a target of the wrong type throws ClassCastException when
     * that branch runs.
     */
    public final KeyEvent.Callback target;

    public MultiModeWebViewClient(KeyEvent.Callback target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        BaseWebAuthorizeActivity activity;
        switch (mode) {
            case 0:
                activity = (BaseWebAuthorizeActivity) target;
                // Clears the flag that onPageStarted sets, so the next page start resets h and
                // shows g again.
                activity.i = false;
                // Only a fully loaded page (progress 100) hides g, and c is shown only when h is
                // still 0 and k is still false; the error callbacks in this class set k, and
                // nothing in this class clears it.
                if (activity.c != null && activity.c.getProgress() == 100) {
                    ViewUtils.setVisibility(View.GONE, activity.g);
                    if (activity.h == 0 && !activity.k) {
                        ViewUtils.setVisibility(View.VISIBLE, activity.c);
                    }
                }
                return;
            case 1:
                e_2 payView = (e_2) target;
                d_2 h = payView.i;
                // Holding h's lock keeps this log entry, j() and the refresh button change from
                // interleaving with the other mode 1 callbacks that lock h.
                synchronized (h) {
                    ErrorReporter.addEvent(h.h, "biz", "h5ldd", SystemClock.elapsedRealtime() + "|" + PayUrlUtils.formatForLog(url));
                    h.j();
                    payView.getRefreshButton().setVisibility(View.VISIBLE);
                }
                return;
            case 2:
                super.onPageFinished(view, url);
                ((JYAuctionDetailActivity) target).webSettings.setBlockNetworkImage(false);
                return;
            default:
                super.onPageFinished(view, url);
                view.getSettings().setBlockNetworkImage(false);
                // Each script is loaded as its own javascript: URL, so if the page has no matching
                // video or header element only that one script fails inside the page and the
                // others still run.
                view.loadUrl("javascript:function video(){document.getElementsByTagName('video')[0].style.maxWidth='100%';} video();");
                view.loadUrl("javascript:function hideLeft(){document.getElementsByClassName('header_left')[0].style.display = 'none';}hideLeft();");
                view.loadUrl("javascript:function hideRight(){document.getElementsByClassName('header_right')[0].style.display = 'none';}hideRight();");
                return;
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        BaseWebAuthorizeActivity activity;
        d_2 h;
        switch (mode) {
            case 0:
                activity = (BaseWebAuthorizeActivity) target;
                // The i flag lets only the first start of a load act, so a redirect that starts
                // again before onPageFinished doesn't clear the error code stored in h.
                if (!activity.i) {
                    activity.h = 0;
                    activity.i = true;
                    ViewUtils.setVisibility(View.VISIBLE, activity.g);
                }
                return;
            case 1:
                h = ((e_2) target).i;
                synchronized (h) {
                    ErrorReporter.addEvent(h.h, "biz", "h5ld", SystemClock.elapsedRealtime() + "|" + PayUrlUtils.formatForLog(url));
                    // j() is skipped for empty URLs and for URLs ending in .apk, while the load
                    // event is logged for every URL.
                    if (!TextUtils.isEmpty(url) && !url.endsWith(".apk")) {
                        h.j();
                    }
                }
                super.onPageFinished(view, url);
                return;
            default:
                super.onPageStarted(view, url, favicon);
                return;
        }
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        BaseWebAuthorizeActivity activity;
        switch (mode) {
            case 0:
                activity = (BaseWebAuthorizeActivity) target;
                // A nonzero h, together with k set true, keeps c hidden when onPageFinished runs.
                activity.h = errorCode;
                activity.g(activity.b);
                activity.k = true;
                return;
            case 1:
                e_2 payView = (e_2) target;
                d_2 h = payView.i;
                synchronized (h) {
                    // Sets i on h, logs the error code with the failing URL and shows the refresh
                    // button, all under h's lock.
                    h.i = true;
                    ErrorReporter.addError(h.h, "net", "webError", "onReceivedError:" + errorCode + "|" + failingUrl);
                    payView.getRefreshButton().setVisibility(View.VISIBLE);
                }
                super.onReceivedError(view, errorCode, description, failingUrl);
                return;
            default:
                super.onReceivedError(view, errorCode, description, failingUrl);
                return;
        }
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        d_2 h;
        BaseWebAuthorizeActivity activity;
        switch (mode) {
            case 0:
                activity = (BaseWebAuthorizeActivity) target;
                activity.getClass();
                try {
                    AlertDialog sslDialog = new AlertDialog.Builder(activity.l).create();
                    String sslErrMsg = activity.l.getString(R.string.aweme_open_ssl_error);
                    // Chooses the text from SslError's primary error: 0 not yet valid, 1 expired,
                    // 2 host mismatch, 3 untrusted; any other code keeps the generic message set
                    // just before.
                    switch (error.getPrimaryError()) {
                        case 0:
                            sslErrMsg = activity.l.getString(R.string.aweme_open_ssl_notyetvalid);
                            break;
                        case 1:
                            sslErrMsg = activity.l.getString(R.string.aweme_open_ssl_expired);
                            break;
                        case 2:
                            sslErrMsg = activity.l.getString(R.string.aweme_open_ssl_mismatched);
                            break;
                        case 3:
                            sslErrMsg = activity.l.getString(R.string.aweme_open_ssl_untrusted);
                            break;
                    }
                    // The continue prompt is appended to whichever message was chosen.
                    sslErrMsg = (sslErrMsg + activity.l.getString(R.string.aweme_open_ssl_continue));
                    sslDialog.setTitle(R.string.aweme_open_ssl_warning);
                    sslDialog.setMessage(sslErrMsg);
                    // Both buttons get a ShareDialogClickListener holding this activity and the
                    // handler; modes 0 and 1 of that listener both cancel the handler and then
                    // call g(b) and set k.
                    sslDialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.l.getString(R.string.aweme_open_ssl_ok), new ShareDialogClickListener(0, activity, handler));
                    sslDialog.setButton(DialogInterface.BUTTON_NEGATIVE, activity.l.getString(R.string.aweme_open_ssl_cancel), new ShareDialogClickListener(1, activity, handler));
                    // Touches outside the dialog don't dismiss it.
                    sslDialog.setCanceledOnTouchOutside(false);
                    sslDialog.show();
                } catch (Exception e) {
                    // If building or showing the dialog throws, the load is canceled at once and
                    // the activity takes the same path as the dialog buttons.
                    if (handler != null) {
                        handler.cancel();
                    }
                    activity.g(activity.b);
                    activity.k = true;
                }
                return;
            case 1:
                h = ((e_2) target).i;
                synchronized (h) {
                    // Only when h.b is set is the error logged and a MultiTaskRunnable with mode 6
                    // and the handler posted to h.b's UI thread; otherwise this branch does
                    // nothing with the handler.
                    if (h.b != null) {
                        ErrorReporter.addError(h.h, "net", "SSLError", "2-" + error);
                        h.b.runOnUiThread(new MultiTaskRunnable(h, h.b, handler, 6));
                    }
                }
                return;
            case 3:
                // Mode 3 cancels every SSL error at once, without a prompt.
                handler.cancel();
                return;
            default:
                super.onReceivedSslError(view, handler, error);
                return;
        }
    }

    @Override
    public void onScaleChanged(WebView webView, float oldScale, float newScale) {
        switch (mode) {
            case 3:
                super.onScaleChanged(webView, oldScale, newScale);
                // A jump of more than 7 sets the initial scale back by the inverse ratio: from 1.0
                // to 9.0 the difference is 8, and (1.0 / 9.0) * 100 = 11.1 is truncated to 11
                // percent.
                if (newScale - oldScale > 7.0f) {
                    webView.setInitialScale((int) ((oldScale / newScale) * 100.0f));
                    return;
                }
                return;
            default:
                super.onScaleChanged(webView, oldScale, newScale);
                return;
        }
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView webView, String url) {
        WebResourceResponse webResourceResponse = null;
        switch (mode) {
            // Mode 1 returns null, letting the WebView fetch the URL itself, unless
            // Defaults.DEFAULT is available and maps the URL to a local file that exists.
            case 1:
                d_2 h = ((e_2) this.target).i;
                h.getClass();
                Config huaBeiConfig = Defaults.DEFAULT;
                if (huaBeiConfig.isAvailable()) {
                    String localPath = "";
                    if (huaBeiConfig.isAvailable()) {
                        String urlTmp = url;
                        int findSplitIndex = 0;
                        // Drops the query before the lookup, so a.js?v=2 and a.js find the same
                        // entry; a URL without '?' is looked up whole.
                        if (!(TextUtils.isEmpty(url) || (findSplitIndex = url.indexOf('?')) == -1)) {
                            urlTmp = url.substring(0, findSplitIndex);
                        }
                        // The local path is baseDir, a slash and the mapped file name; a URL with
                        // no entry leaves localPath empty, so no file is opened.
                        if (!TextUtils.isEmpty(huaBeiConfig.urlFileMap.get(urlTmp))) {
                            StringBuilder sb = new StringBuilder();
                            sb.append(huaBeiConfig.baseDir);
                            sb.append("/");
                            sb.append(huaBeiConfig.urlFileMap.get(urlTmp));
                            localPath = sb.toString();
                        } else {
                            CryptoUtils.notifyUpdate("LocalWebPayManager", "getLocalFilePath get null, url：" + url);
                        }
                    }
                    CryptoUtils.notifyUpdate("LocalWebPayManager", "getLocalFilePath result:" + localPath);
                    if (!TextUtils.isEmpty(localPath)) {
                        File localFile = new File(localPath);
                        if (localFile.exists()) {
                            try {
                                FileInputStream localFileInputStream = new FileInputStream(localFile);
                                MimeTypeMap singleton = MimeTypeMap.getSingleton();
                                // The extension is the text after the last dot, so pay.min.js
                                // gives js; a path with no dot passes the whole path, since
                                // lastIndexOf returns -1 and the substring starts at 0.
                                String lastSegmentString = localPath.substring(localPath.lastIndexOf(".") + 1);
                                String mimeType = singleton.getMimeTypeFromExtension(lastSegmentString);
                                Map<String, String> headerMap = new HashMap<String, String>();
                                headerMap.put("Access-Control-Allow-Origin", "*");
                                // The stream is handed to the response for the WebView to read and
                                // is not closed here; every file is declared as UTF-8, and the
                                // header lets any origin read it.
                                webResourceResponse = new WebResourceResponse(mimeType, "UTF-8", localFileInputStream);
                                webResourceResponse.setResponseHeaders(headerMap);
                            } catch (Throwable tr) {
                                // A failure opening the file is only logged, so the method returns
                                // null and the request goes to the network.
                                CryptoUtils.logStackTrace(tr);
                            }
                        }
                    }
                    if (webResourceResponse != null) {
                        CryptoUtils.notifyUpdate("mspl", "shouldInterceptRequest return not null, url=" + url);
                    }
                }
                return webResourceResponse;
            default:
                return super.shouldInterceptRequest(webView, url);
        }
    }

    @Override
    public final boolean shouldOverrideUrlLoading(WebView view, String url) {
        BaseWebAuthorizeActivity activity;
        d_2 h;
        switch (mode) {
            case 0:
                activity = (BaseWebAuthorizeActivity) target;
                activity.getClass();
                // Every mode 0 branch returns true, and all of them except a successful
                // authorization load the URL through c.
                if (TextUtils.isEmpty(url)) {
                    activity.c.loadUrl(url);
                    return true;
                }
                Authorization.Request authReq = activity.d;
                if (authReq == null) {
                    activity.c.loadUrl(url);
                    return true;
                }
                String redirectUri = authReq.redirectUri;
                if (redirectUri == null) {
                    activity.c.loadUrl(url);
                    return true;
                } else if (url.startsWith(redirectUri)) {
                    Uri uri = Uri.parse(url);
                    String authCode = uri.getQueryParameter("code");
                    String state = uri.getQueryParameter("state");
                    String grantedPermissions = uri.getQueryParameter("scopes");
                    // A non-empty code means success: the response gets error code 0 and goes to e
                    // together with the original request, and then the activity finishes.
                    if (!TextUtils.isEmpty(authCode)) {
                        Authorization.Response response = new Authorization.Response();
                        response.authCode = authCode;
                        response.errorCode = 0;
                        response.state = state;
                        response.grantedPermissions = grantedPermissions;
                        activity.e(activity.d, response);
                        activity.finish();
                        return true;
                    }
                    String errCodeStr = uri.getQueryParameter("errCode");
                    // Without a usable errCode the failure is reported as -1: errCode=abc stays
                    // -1, while errCode=7 passes 7 and the state to d; the URL is still loaded
                    // afterwards.
                    int errCode = -1;
                    if (!TextUtils.isEmpty(errCodeStr)) {
                        try {
                            errCode = Integer.parseInt(errCodeStr);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    activity.d(errCode, state);
                    activity.c.loadUrl(url);
                    return true;
                } else {
                    activity.c.loadUrl(url);
                    return true;
                }
            case 1:
                h = ((e_2) target).i;
                // Checks run in order under h's lock: an empty URL gets the default, a missing h.b
                // swallows the URL, then PayUrlUtils, the bridge prefix, the quit URL, web URLs
                // and finally an ACTION_VIEW intent for any other scheme.
                synchronized (h) {
                    if (TextUtils.isEmpty(url)) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                    if (h.b == null) {
                        return true;
                    }
                    if (PayUrlUtils.handleSpecialUrl(h.h, h.b, url)) {
                        return true;
                    } else if (url.startsWith("alipayjsbridge://")) {
                        // 17 is the length of the bridge prefix, so f receives only the text after
                        // it.
                        h.f(url.substring(17));
                        return true;
                    } else if (TextUtils.equals(url, "sdklite://h5quit")) {
                        h.d(false);
                        return true;
                    } else if (url.startsWith("http://") || url.startsWith("https://")) {
                        h.k.b(url);
                        return true;
                    } else {
                        try {
                            Intent intent = new Intent();
                            intent.setAction("android.intent.action.VIEW");
                            intent.setData(Uri.parse(url));
                            h.b.startActivity(intent);
                        } catch (Throwable throwable) {
                            // A failed intent, for example when no app handles the scheme, is
                            // reported only when h.h is set; the URL still counts as handled.
                            if (h.h != null) {
                                ErrorReporter.addEvent(h.h, "biz", throwable.getClass().getSimpleName(), Log.getStackTraceString(throwable));
                            }
                        }
                        return true;
                    }
                }
            case 2:
                // Returning true for every URL stops the WebView from following links and
                // redirects by itself in mode 2.
                return true;
            default:
                JYBoutiquePavilionDetailActivity activity3 = (JYBoutiquePavilionDetailActivity) target;
                activity3.getClass();
                // Loading stops first; tel, sms, mailto and geo:0,0?q= links open through
                // ACTION_VIEW, and any other URL returns false so the WebView loads it.
                view.stopLoading();
                if (!url.startsWith("tel:") && !url.startsWith("sms:") && !url.startsWith("mailto:") && !url.startsWith("geo:0,0?q=")) {
                    WebView.HitTestResult hitTestResult = view.getHitTestResult();
                    hitTestResult.getType();
                    return false;
                }
                try {
                    Intent intent = new Intent("android.intent.action.VIEW");
                    intent.setData(Uri.parse(url));
                    activity3.startActivity(intent);
                    return true;
                } catch (ActivityNotFoundException e) {
                    // When no app handles the scheme, loading is stopped again and the link is
                    // still reported as handled.
                    view.stopLoading();
                    return true;
                }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        switch (mode) {
            case 3:
                // Only mode 3 sends the request form into the String form, where it reaches the
                // default branch; every other mode keeps the superclass behaviour.
                return shouldOverrideUrlLoading(view, request.getUrl().toString());
            default:
                return super.shouldOverrideUrlLoading(view, request);
        }
    }
}
