/*
 * WebView client that sends phone, SMS, mail and map links to external apps, and otherwise lets
 * the WebView load pages itself. Any SSL error cancels the load. After each page finishes, two
 * injected scripts hide the page's left and right header elements.
 */
package app.webview3;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class AppWebViewClient extends WebViewClient {
    @Override // android.webkit.WebViewClient
    public boolean shouldOverrideUrlLoading(WebView webView, String str) {
        // The geo prefix must match exactly, including "0,0?q=", for a map link to be sent out.
        if (str.startsWith("tel:") || str.startsWith("sms:") || str.startsWith("mailto:") || str.startsWith("geo:0,0?q=")) {
            try {
                Intent intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse(str));
                if (webView != null && webView.getContext() != null) {
                    webView.getContext().startActivity(intent);
                }
            } catch (ActivityNotFoundException unused) {
            }
            // True is returned even when no app can handle the link, so the WebView never tries to
            // load these schemes itself.
            return true;
        }
        // From API 26 the WebView handles navigation. On older versions, hit-test type 0
        // (UNKNOWN_TYPE) is also left to the WebView, while other types are loaded explicitly in
        // the same view.
        if (Build.VERSION.SDK_INT >= 26 || webView.getHitTestResult().getType() == 0) {
            return false;
        }
        webView.loadUrl(str);
        return true;
    }

    @Override // android.webkit.WebViewClient
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
        if (sslErrorHandler != null) {
            // Cancelling aborts the load for every certificate error, and no override path exists.
            sslErrorHandler.cancel();
        }
    }

    @Override // android.webkit.WebViewClient
    public void onPageFinished(WebView webView, String str) {
        super.onPageFinished(webView, str);
        if (webView != null) {
            // Each script hides only the first element with the class. If the page has none, the
            // script fails inside the page and nothing is hidden.
            webView.loadUrl("javascript:function hideLeft(){document.getElementsByClassName('header_left')[0].style.display = 'none';}hideLeft();");
            webView.loadUrl("javascript:function hideRight(){document.getElementsByClassName('header_right')[0].style.display = 'none';}hideRight();");
        }
    }

    @Override // android.webkit.WebViewClient
    public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
    }
}
