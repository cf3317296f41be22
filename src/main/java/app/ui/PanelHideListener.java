/*
 * Animation listener that, when its animation ends, calls c() on the panel and then sets the
 * host's g field to false.
 */
package app.ui;

import android.view.animation.Animation;

public final class PanelHideListener extends AnimationAdapter
{
    public final com.alipay.sdk.m.c0.e_2 panel;
    public final com.alipay.sdk.m.c0.d_2 host;


    public PanelHideListener(com.alipay.sdk.m.c0.d_2 host, com.alipay.sdk.m.c0.e_2 panel) {
        this.host = host;
        this.panel = panel;
    }


    @Override
    public final void onAnimationEnd(Animation animation) {
        panel.c();
        host.g = false;
    }
}
