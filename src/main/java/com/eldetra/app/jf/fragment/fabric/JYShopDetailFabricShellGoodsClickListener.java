/*
 * Maps clicks in the shop-detail goods fragment to actions by an action code fixed per listener.
 * Codes 0 and 1 both close the fragment, and codes 2 and 3 select tabs 0 and 1.
 */
package com.eldetra.app.jf.fragment.fabric;

import android.view.View;

public final class JYShopDetailFabricShellGoodsClickListener implements View.OnClickListener {
    public final int action;
    public final JYShopDetailFabricShellGoodsFragment fragment;

    public JYShopDetailFabricShellGoodsClickListener(JYShopDetailFabricShellGoodsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.finish();
                return;
            case 1:
                this.fragment.finish();
                return;
            case 2:
                this.fragment.selectTab(0);
                return;
            case 3:
                this.fragment.selectTab(1);
                return;
            // Every code outside 0 to 3 selects tab 2, for example code 4 or code 7.
            default:
                this.fragment.selectTab(2);
                return;
        }
    }
}
