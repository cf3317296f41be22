/*
 * Handles the wxpay recharge dialog. Action 0 closes it. Any other action checks that an amount
 * was entered and then starts the launchMiniProgram coroutine from the host activity.
 */
package com.eldetra.app.jf.pay.dialog;

import app.util.CommonUtils;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.SharedHelpers;
import androidx.lifecycle.LifecycleOwner;

import com.eldetra.app.jf.base.JYBaseActivity;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class WxpayRechargeDialogClickListener implements View.OnClickListener {
    public final int action;
    public final WxpayRechargeDialog dialog;

    public WxpayRechargeDialogClickListener(WxpayRechargeDialog wxpayRechargeDialog, int i) {
        this.action = i;
        this.dialog = wxpayRechargeDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.dialog.dismiss();
                return;
            default:
                WxpayRechargeDialog dialog = this.dialog;
                Context context = dialog.getContext();
                // Only a JYBaseActivity context goes on, and a null or other context makes the tap
                // do nothing. The same context is cast to LifecycleOwner below.
                if (context != null && (context instanceof JYBaseActivity)) {
                    // An empty amount field shows a 请输入充值金额 toast and stops before any loading is
                    // shown or any request starts.
                    if (SharedHelpers.isTextEmpty((EditText) dialog.getBinding().h)) {
                        if (!TextUtils.isEmpty("请输入充值金额")) {
                            CommonUtils.showFormattedToast("请输入充值金额");
                            return;
                        }
                        return;
                    }
                    ((JYBaseActivity) context).showLoadingDialog();
                    // The lambda gets both the dialog and its activity context.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope((LifecycleOwner) context), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> LaunchMiniProgramCoroutineKt.launchMiniProgram(dialog, context, continuation));
                    return;
                }
                return;
        }
    }
}
