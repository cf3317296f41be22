/*
 * Drives the buttons of the verify-code dialog. Sending the SMS code runs in a coroutine.
 * Confirming first takes the SMS code, then switches the same dialog to password entry, and
 * finally launches the pay-password change when both entries match.
 */
package com.eldetra.app.jf.pay.dialog;

import app.util.CommonUtils;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.SharedHelpers;

import com.eldetra.app.jf.pay.view.PasswordEditText;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

/**
 * Shared click handler for the verify-code dialog. Action 0 sends a code, action 1 closes it, and any other value runs the two-step confirm flow.
 */
public final class VerifyCodeDialogClickListener implements View.OnClickListener {
    public final int action;
    public final VerifyCodeChangeBalanceDialog dialog;

    public VerifyCodeDialogClickListener(VerifyCodeChangeBalanceDialog verifyCodeDialog, int i) {
        this.action = i;
        this.dialog = verifyCodeDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0: {
                VerifyCodeChangeBalanceDialog dialog = this.dialog;
                ((Button) dialog.getBinding().footerView).setEnabled(false);
                dialog.setLoadingVisible(true);
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(dialog), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> SendSmsCodeCoroutineKt.sendSmsCodeCoroutine(dialog, continuation));
                return;
            }
            case 1:
                this.dialog.dismiss();
                return;
            default: {
                VerifyCodeChangeBalanceDialog dialog = this.dialog;
                // In pay-password mode this branch does nothing.
                if (!dialog.isPayPasswordMode) {
                    // loadingShown acts as the step flag: false means the SMS code step, and true,
                    // which is set below, means the password step.
                    if (dialog.loadingShown) {
                        // Both password entries must match exactly. On a mismatch only a toast is
                        // shown and the dialog closes, and no request starts.
                        if (!TextUtils.equals(dialog.token, dialog.password)) {
                            CommonUtils.showFormattedToastAlt("两次密码输入不一致，请检查并重新输入");
                            dialog.dismiss();
                            return;
                        }
                        // The change-password coroutine runs in the dialog's lifecycle scope while
                        // loading is shown.
                        dialog.setLoadingVisible(true);
                        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(dialog), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> ChangePayPasswordCoroutineKt.changePayPasswordCoroutine(dialog, continuation));
                    } else if (SharedHelpers.isTextEmpty((EditText) dialog.getBinding().bannerView)) {
                        CommonUtils.showFormattedToastAlt("请输入验证码");
                    } else {
                        // The code is kept on the dialog. Then the title, the button and the
                        // panels switch over to the 6-digit password input.
                        dialog.code = ((EditText) dialog.getBinding().bannerView).getText().toString();
                        ((TextView) dialog.getBinding().titleView).setText("请设置6位数字密码");
                        ((Button) dialog.getBinding().listView).setAlpha(0.6f);
                        ((Button) dialog.getBinding().listView).setEnabled(false);
                        dialog.getBinding().subtitleView.setVisibility(View.GONE);
                        // From here on, a confirm tap takes the password branch above.
                        dialog.loadingShown = true;
                        ((FrameLayout) dialog.getBinding().contentView).setVisibility(View.GONE);
                        ((PasswordEditText) dialog.getBinding().imageView).setVisibility(View.VISIBLE);
                    }
                }
                return;
            }
        }
    }
}
