package com.eldetra.app.jf.fragment;

import android.webkit.WebViewClient;

/**
 * The web fragment's page client: a WebViewClient that adds no behaviour of its own.
 */
public final class SiteListAdapter extends WebViewClient {
}
