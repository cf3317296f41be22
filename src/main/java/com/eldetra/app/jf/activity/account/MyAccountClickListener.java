/*
 * Click listener for MyAccountMainActivity that maps a fixed kind code to a screen. Kinds 0 to 3
 * open the point detail, reconciliation detail, withdraw cash and recharge screens. Every other
 * kind opens AccountDetailActivity.
 */
package com.eldetra.app.jf.activity.account;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.eldetra.app.jf.activity.AccountDetailActivity;

public final class MyAccountClickListener implements View.OnClickListener {
    public final int kind;
    public final MyAccountMainActivity activity;

    public MyAccountClickListener(MyAccountMainActivity myAccountMainActivity, int n) {
        this.kind = n;
        this.activity = myAccountMainActivity;
    }

    @Override
    public final void onClick(View view) {
        // The activity itself is the context for every intent.
        Context context = this.activity;
        switch (this.kind) {
            case 0: {
                context.startActivity(new Intent(context, MyAccountPointDetailActivity.class));
                return;
            }
            case 1: {
                context.startActivity(new Intent(context, NewJYAccountReconciliationDetailActivity.class));
                return;
            }
            case 2: {
                context.startActivity(new Intent(context, WithdrawCashActivity.class));
                return;
            }
            case 3: {
                context.startActivity(new Intent(context, JYRechargeActivity.class));
                return;
            }
            // Kind 4, kind 5 and any other value all open AccountDetailActivity and differ only in
            // detailId: 4 sends none, 5 sends 1, and every other value sends 2. The target can
            // tell them apart only by this extra.
            case 4: {
                context.startActivity(new Intent(context, AccountDetailActivity.class));
                return;
            }
            case 5: {
                context.startActivity(new Intent(context, AccountDetailActivity.class).putExtra("detailId", 1));
                return;
            }
            default: {
                context.startActivity(new Intent(context, AccountDetailActivity.class).putExtra("detailId", 2));
                return;
            }
        }
    }
}
