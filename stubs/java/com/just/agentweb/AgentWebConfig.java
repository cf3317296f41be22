// Stand-in for AgentWeb (com.just.agentweb), which no registry serves:
// global switches; debug() lets the WebViews' pages be inspected.
package com.just.agentweb;

import android.webkit.WebView;

public class AgentWebConfig {
    public static void debug() {
        WebView.setWebContentsDebuggingEnabled(true);
    }
}
