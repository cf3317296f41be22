/*
 * Click handler for the withdraw success screen: mode 0 leaves the fragment, and any other mode
 * opens the withdrawal history list.
 */
package com.eldetra.app.jf.fragment;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.eldetra.app.jf.activity.account.WithdrawHistoryListActivity;

public final class WithdrawSuccessClickListener implements View.OnClickListener {
    public final int mode;
    public final WithdrawSuccessFragment fragment;

    public WithdrawSuccessClickListener(final WithdrawSuccessFragment fragment, final int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override                                  public final void onClick(final View view) {
        switch (mode) {
            case 0:
                fragment.exitFragment();
                break;
            default:
                // The intent is built from the host activity and started from the fragment; the
                // local variable shadows the field but holds the same fragment.
                FragmentActivity context = fragment.getActivity();
                Fragment fragment = this.fragment;
                Intent intent = new Intent(context, WithdrawHistoryListActivity.class);
                fragment.startActivity(intent);
        }
    }
}
