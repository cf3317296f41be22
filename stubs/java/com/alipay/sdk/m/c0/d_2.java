package com.alipay.sdk.m.c0;

import android.app.Activity;
import android.widget.FrameLayout;

import app.session.PaymentSession;
import app.ui.Marker;

/**
 * Stand-in for the pay SDK's web window (the pay SDK itself is not rebuilt here): holds the current panel (k)
 * in the activity (b) of a payment (h). i is set when a page failed, g while a panel animates.
 * The page's bridge calls find no pay service behind them and are dropped.
 */
public class d_2 extends FrameLayout implements Marker {

    public final Activity b;
    public final PaymentSession h;
    public boolean g;
    public boolean i;
    public e_2 k;

    public d_2(Activity activity, PaymentSession session) {
        super(activity);
        this.b = activity;
        this.h = session;
        this.k = new e_2(activity);
        this.k.h = this;
        this.k.i = this;
        this.k.j = this;
        addView(this.k);
    }

    /** The back button: back in the page history, else the window closes. */
    public synchronized void i() {
        if (this.k.getWebView().canGoBack()) {
            this.k.getWebView().goBack();
        } else {
            d(false);
        }
    }

    /** A page started or finished loading: the back button shows while there is history. */
    public void j() {
        this.k.b.setVisibility(this.k.getWebView().canGoBack() ? VISIBLE : INVISIBLE);
    }

    /** A call from the page to the pay bridge: no pay service answers here. */
    public synchronized void f(String call) {
    }

    /** Closes the window; paid tells whether the payment went through. */
    public synchronized void d(boolean paid) {
        this.b.setResult(paid ? Activity.RESULT_OK : Activity.RESULT_CANCELED);
        this.b.finish();
    }
}
