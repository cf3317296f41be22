// Stand-in for AgentWeb (com.just.agentweb), which no registry serves:
// a link in the chain of WebChromeClients: what a link does not handle itself goes on to the next one
// (and, at the end of the chain, to the client the app set, if any).
package com.just.agentweb;

import android.net.Uri;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public class MiddlewareWebChromeBase extends android.webkit.WebChromeClient {
    private android.webkit.WebChromeClient delegate;

    void setDelegate(android.webkit.WebChromeClient delegate) {
        this.delegate = delegate;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (delegate != null) {
            delegate.onProgressChanged(view, newProgress);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (delegate != null) {
            delegate.onReceivedTitle(view, title);
        }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return delegate != null ? delegate.onJsAlert(view, url, message, result) : super.onJsAlert(view, url, message, result);
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        return delegate != null ? delegate.onShowFileChooser(webView, filePathCallback, fileChooserParams)
                : super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
    }

    @Override
    public void onPermissionRequest(PermissionRequest request) {
        if (delegate != null) {
            delegate.onPermissionRequest(request);
        } else {
            super.onPermissionRequest(request);
        }
    }

    /** The file choosers of old WebViews; they go on down the chain to a middleware that takes them. */
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        if (delegate instanceof MiddlewareWebChromeBase) {
            ((MiddlewareWebChromeBase) delegate).openFileChooser(uploadFile, acceptType, capture);
        }
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType) {
        if (delegate instanceof MiddlewareWebChromeBase) {
            ((MiddlewareWebChromeBase) delegate).openFileChooser(uploadFile, acceptType);
        }
    }

    public void openFileChooser(ValueCallback<Uri> uploadFile) {
        if (delegate instanceof MiddlewareWebChromeBase) {
            ((MiddlewareWebChromeBase) delegate).openFileChooser(uploadFile);
        }
    }
}
