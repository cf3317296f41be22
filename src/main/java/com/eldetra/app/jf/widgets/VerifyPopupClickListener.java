/*
 * Click handler for an ImageDialog whose behavior is picked by mode. Mode 0 opens
 * NewVerifyActivity, reports a click event tagged with the source page and closes the dialog. Any
 * other mode closes the dialog first and then forwards the click to the listener held in the
 * dialog's imageUrl field.
 */
package com.eldetra.app.jf.widgets;

import android.content.Intent;
import android.view.View;

import com.eldetra.app.jf.activity.account.verify.NewVerifyActivity;
import com.eldetra.app.jf.activity.newConfirmOrder.ConfirmOrderClickListener;
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateHelper;

public final class VerifyPopupClickListener implements View.OnClickListener {
    public final int mode;
    public final ImageDialog dialog;

    public VerifyPopupClickListener(ImageDialog imageDialog, int mode) {
        this.mode = mode;
        this.dialog = imageDialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                androidx.appcompat.app.AppCompatDialog dialog = this.dialog;
                // The activity start is skipped when the view has no context, but the dialog is
                // still dismissed below.
                if (view.getContext() != null) {
                    view.getContext().startActivity(new Intent(view.getContext(), NewVerifyActivity.class));
                }
                if (com.blankj.utilcode.util.Utils.getApp().getApplicationContext() != null) {
                    androidx.lifecycle.SharedHelpers.reportEvent("userCenter_popup_click", AiCreateHelper.INSTANCE.singletonMap("srcPage", "用户中心"));
                }
                dialog.dismiss();
                return;
            default:
                ImageDialog imageDialog = this.dialog;
                imageDialog.dismiss();
                ConfirmOrderClickListener onClickListener = (ConfirmOrderClickListener) imageDialog.imageUrl;
                // With nothing stored in imageUrl, the click only closes the dialog.
                if (onClickListener != null) {
                    onClickListener.onClick(view);
                    return;
                }
                return;
        }
    }
}
