/*
 * Click listener for DiscountCouponActivity with a fixed kind code. Kind 0 closes the screen. Kind
 * 1 routes by the signed-in account's verification status. Any other value opens another
 * DiscountCouponActivity that carries view type 3000.
 */
package com.eldetra.app.jf.activity.account;

import android.content.Intent;
import android.view.View;

import com.eldetra.app.jf.JFApplication;
import com.eldetra.app.jf.activity.account.verify.NewVerifyActivity;
import com.eldetra.app.jf.activity.account.verify.VerifyInfoInCheckingActivity;
import com.eldetra.app.jf.model.PersonModel;

import kotlin.text.StringsKt;

public final class DiscountCouponClickListener implements View.OnClickListener {
    public final int kind;
    public final DiscountCouponActivity activity;

    public DiscountCouponClickListener(DiscountCouponActivity discountCouponActivity, int kind) {
        this.kind = kind;
        this.activity = discountCouponActivity;
    }

    @Override
    public final void onClick(View view) {
        DiscountCouponActivity activity = this.activity;
        switch (this.kind) {
            case 0:
                activity.finish();
                return;
            case 1:
                {
                    // With no signed-in account, the click does nothing.
                    PersonModel account = JFApplication.getInstance().getAccount();
                    if (account != null) {
                        String checkStatus = account.getCheck_status();
                        Integer status;
                        if (checkStatus != null) {
                            // Parses check_status as a number; null or non-numeric text leaves
                            // status null.
                            status = StringsKt.toIntOrNull(checkStatus);
                        } else {
                            status = null;
                        }
                        // Status 0 opens NewVerifyActivity and status 1 opens
                        // VerifyInfoInCheckingActivity. A null status or any other number starts
                        // nothing, so "2" or "abc" is a no-op.
                        if (status == null || status.intValue() != 0) {
                            if (status != null && status.intValue() == 1) {
                                activity.startActivity(new Intent(activity, VerifyInfoInCheckingActivity.class));
                            }
                        } else {
                            activity.startActivity(new Intent(activity, NewVerifyActivity.class));
                        }
                    }
                    return;
                }
            default:
                // The intent is built from the clicked view's context and carries
                // activity_view_type 3000 in its extras.
                activity.startActivity(new Intent(view.getContext(), DiscountCouponActivity.class)
                        .putExtra("activity_view_type", 3000));
                return;
        }
    }
}
