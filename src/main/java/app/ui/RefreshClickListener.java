/*
 * Click listener for two views of a panel. It disables the clicked view, posts a DispatchRunnable
 * for it on e_2.l after 256 ms, and then either calls i() on j or reloads the web view.
 */
package app.ui;

import app.dispatch.DispatchRunnable;

import android.view.View;

public final class RefreshClickListener implements View.OnClickListener
{
    public final com.alipay.sdk.m.c0.e_2 panel;


    public RefreshClickListener(com.alipay.sdk.m.c0.e_2 panel) {
        this.panel = panel;
    }


    @Override
    public void onClick(View v) {
        Marker localIDdtController = panel.j;
        // With j null the click does nothing and the view stays enabled.
        if (localIDdtController != null) {
            v.setEnabled(false);
            com.alipay.sdk.m.c0.e_2.l.postDelayed(new DispatchRunnable(v, 12), 256L);
            com.alipay.sdk.m.c0.e_2 view = panel;
            if (v == view.b) {
                // j must be a d_2 or this cast throws; the call runs under that object's lock.
                com.alipay.sdk.m.c0.d_2 localAd = (com.alipay.sdk.m.c0.d_2) localIDdtController;
                synchronized (localAd) {
                    localAd.i();
                }
            } else if (v == view.d) {
                com.alipay.sdk.m.c0.d_2 localAd = (com.alipay.sdk.m.c0.d_2) localIDdtController;
                synchronized (localAd) {
                    view.getWebView().reload();
                    // INVISIBLE hides the button but keeps its layout space.
                    view.getRefreshButton().setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
