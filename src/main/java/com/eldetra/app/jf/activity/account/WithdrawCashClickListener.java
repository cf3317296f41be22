/*
 * Click listener for WithdrawCashActivity. Kind 0 closes the screen, and any other kind opens
 * AccountDetailActivity with detailId 2, the same target MyAccountClickListener uses for its
 * default case.
 */
package com.eldetra.app.jf.activity.account;

import app.util.CommonUtils;

import android.content.Intent;
import android.view.View;

import com.eldetra.app.jf.activity.AccountDetailActivity;

public final class WithdrawCashClickListener implements View.OnClickListener {
    public final int kind;
    public final WithdrawCashActivity activity;

    public WithdrawCashClickListener(WithdrawCashActivity withdrawCashActivity, int n) {
        this.kind = n;
        this.activity = withdrawCashActivity;
    }

    @Override
    public final void onClick(View view) {
        WithdrawCashActivity activity = this.activity;
        switch (this.kind) {
            case 0: {
                // Hides the soft keyboard, if it is up, before the activity finishes.
                if (CommonUtils.isKeyboardShown(activity)) {
                    CommonUtils.hideKeyboard(activity);
                }
                activity.finish();
                return;
            }
            default: {
                Intent intent = new Intent(activity, AccountDetailActivity.class);
                intent.putExtra("detailId", 2);
                activity.startActivity(intent);
                return;
            }
        }
    }
}
