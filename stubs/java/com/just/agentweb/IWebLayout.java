// Stand-in for AgentWeb (com.just.agentweb), which no registry serves:
// a layout of the app's that holds the WebView to use.
package com.just.agentweb;

import android.view.ViewGroup;
import android.webkit.WebView;

public interface IWebLayout {
    ViewGroup getLayout();

    WebView getWebView();
}
