/*
 * Animation listener that, when its animation ends, removes the panel from the host with
 * removeView, passes the stored key to the host's k.b, and then sets the host's g field to false.
 */
package app.ui;

import android.view.animation.Animation;

public final class PanelRemoveListener extends AnimationAdapter
{
    public final com.alipay.sdk.m.c0.e_2 panel;
    public final com.alipay.sdk.m.c0.d_2 host;
    public final String key;


    public PanelRemoveListener(com.alipay.sdk.m.c0.d_2 host, com.alipay.sdk.m.c0.e_2 panel, String key) {
        this.host = host;
        this.panel = panel;
        this.key = key;
    }


    @Override
    public final void onAnimationEnd(Animation animation) {
        com.alipay.sdk.m.c0.e_2 fragView = panel;
        com.alipay.sdk.m.c0.d_2 hostView = host;
        hostView.removeView(fragView);
        hostView.k.b(key);
        hostView.g = false;
    }
}
