/*
 * Holds the two button actions of the order-code dialog. Mode 0 closes the dialog. Any other mode
 * saves the typed code as the order's bill_code and closes, or asks for input when the field is
 * empty.
 */
package com.eldetra.app.jf.pay.dialog;

import app.util.CommonUtils;

import android.text.TextUtils;
import android.widget.EditText;

import androidx.lifecycle.SharedHelpers;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InputThirdCodeCallback implements Function0 {
    /**
     * Picks the branch in invoke: 0 cancels, and any other value confirms.
     */
    public final int mode;
    public final InputThirdCodeDialog dialog;

    public InputThirdCodeCallback(InputThirdCodeDialog inputThirdCodeDialog, int i) {
        this.mode = i;
        this.dialog = inputThirdCodeDialog;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                InputThirdCodeDialog dialog = this.dialog;
                // The order-code dismissal is flagged only when the order has no bill code and the
                // field is still empty. hideSoftInput and dismiss() run in every case.
                if (TextUtils.isEmpty(dialog.getViewModel().getOrderBean().bill_code) && SharedHelpers.isTextEmpty((EditText) dialog.getBinding().f)) {
                    dialog.getViewModel().getOrderCodeDismiss().setValue(Boolean.TRUE);
                }
                com.blankj.utilcode.util.KeyboardUtils.hideSoftInput((EditText) dialog.getBinding().f);
                dialog.dismiss();
                return Unit.INSTANCE;
            }
            default: {
                InputThirdCodeDialog dialog = this.dialog;
                // An empty field shows a 请输入单号 toast, and the dialog stays open so the user can
                // try again.
                if (SharedHelpers.isTextEmpty((EditText) dialog.getBinding().f)) {
                    if (!TextUtils.isEmpty("请输入单号")) {
                        CommonUtils.showFormattedToast("请输入单号");
                    }
                } else {
                    com.blankj.utilcode.util.KeyboardUtils.hideSoftInput((EditText) dialog.getBinding().f);
                    // The typed text becomes bill_code, so a later mode-0 close sees a non-empty
                    // bill code and does not flag the dismissal.
                    dialog.getViewModel().getOrderBean().bill_code = ((EditText) dialog.getBinding().f).getText().toString();
                    dialog.dismiss();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
