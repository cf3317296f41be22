package com.alipay.sdk.m.c0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.Marker;
import app.ui.RefreshClickListener;

/**
 * Stand-in for the pay SDK's web window panel (the pay SDK itself is not rebuilt here): a bar with back (b),
 * title and refresh (d) buttons, a progress bar (e) and the web view. h and i are the page's
 * chrome and web client handlers, j the controller the buttons act on, g what the panel shows.
 */
public class e_2 extends LinearLayout {

    /** Posts the delayed re-enable of a tapped button. */
    public static Handler l = new Handler(Looper.getMainLooper());

    /** What the panel shows: b tells whether the progress bar is shown. */
    public static final class Style {
        public boolean b = true;
    }

    public final ImageView b;
    public final ImageView d;
    public final ProgressBar e;
    public final Style g = new Style();
    public d_2 h;
    public d_2 i;
    public Marker j;
    private final TextView title;
    private final WebView webView;

    public e_2(Context context) {
        super(context);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        this.b = new ImageView(context);
        this.title = new TextView(context);
        this.d = new ImageView(context);
        this.d.setVisibility(View.INVISIBLE);
        bar.addView(this.b);
        bar.addView(this.title, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(this.d);
        addView(bar, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.e = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        this.e.setMax(100);
        addView(this.e, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        this.webView = new WebView(context);
        addView(this.webView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        RefreshClickListener clicks = new RefreshClickListener(this);
        this.b.setOnClickListener(clicks);
        this.d.setOnClickListener(clicks);
    }

    public String getUrl() {
        return this.webView.getUrl();
    }

    public ImageView getRefreshButton() {
        return this.d;
    }

    public TextView getTitle() {
        return this.title;
    }

    public WebView getWebView() {
        return this.webView;
    }

    /** Loads url in this panel. */
    public void b(String url) {
        this.webView.loadUrl(url);
    }

    /** Releases the web view once the panel is gone. */
    public void c() {
        this.webView.stopLoading();
        removeView(this.webView);
        this.webView.destroy();
    }
}
