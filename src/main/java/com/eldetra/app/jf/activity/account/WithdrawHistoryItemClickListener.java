/*
 * Item click listener for a list, built with a kind code. As written, onItemClick returns without
 * acting for kind 0 and for every other kind, so taps have no effect.
 */
package com.eldetra.app.jf.activity.account;

import android.view.View;
import android.widget.AdapterView;

public final class WithdrawHistoryItemClickListener implements AdapterView.OnItemClickListener {
    public final int kind;

    public WithdrawHistoryItemClickListener(int kind) {
        this.kind = kind;
    }

    private final void handleItemClick(AdapterView adapterView, View view, int position, long id) {}

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        switch (this.kind) {
            case 0:
                return;
            default:
                return;
        }
    }
}
