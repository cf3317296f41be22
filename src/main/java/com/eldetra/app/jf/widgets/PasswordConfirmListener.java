/*
 * Handles the confirm tap of a pay-password dialog. It reads the trimmed password and asks the
 * pay-center activity held by the charge callback to verify it and pay. The activity's fromWhere
 * code chooses the pay type. The password dialog is then dismissed if it is showing.
 */
package com.eldetra.app.jf.widgets;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import app.util.CommonUtils;
import pay.center.callbacks.ActivityHolder;

import com.eldetra.app.jf.bean.PayForVipInfo;
import com.eldetra.app.jf.pay.JYNewPayCenterWithChargeActivity;

public final class PasswordConfirmListener implements View.OnClickListener {
    public final PayParams holder;
    public final EditText  passwordInput;

    public PasswordConfirmListener(PayParams holder, EditText passwordInput) {
        this.holder = holder;
        this.passwordInput = passwordInput;
    }

    @Override
    public void onClick(View view) {
        // The text is trimmed, so a password made only of spaces counts as empty and just shows
        // the toast.
        String password = passwordInput.getText().toString().trim();
        if (TextUtils.isEmpty(password)) {
            Toast.makeText(this.holder.activity, "请输入密码", Toast.LENGTH_SHORT).show();
            return;
        }

        PayParams  payParams     = holder;
        ActivityHolder chargeCallback = payParams.chargeCallback;
        // With no charge callback, the tap does nothing, and the dialog is not dismissed either.
        if (chargeCallback != null) {

            // 支付接口分发
            JYNewPayCenterWithChargeActivity activity = chargeCallback.activity;

            // fromWhere 111 sends "plusVip" with the selected price id; 113 sends "pictureVip"
            // with roughSketchVipType; 114 sends "pictureDown" with picId. Any other value calls
            // dispatchPay with the order id, source and balance amount.
            if (activity.fromWhere == 111) {
                PayForVipInfo.VipPriceInfo vipPriceInfo = activity.vipPriceInfo;
                if(vipPriceInfo != null && !TextUtils.isEmpty(vipPriceInfo.getId())){
                    activity.verifyPayPswdAndPay(
                            "plusVip",
                            activity.vipPriceInfo.getId(),
                            password);
                } else {
                    // A missing selection only shows a toast; the dialog is still dismissed below.
                    CommonUtils.showToast("请选择你要支付 会员套餐!!!");
                }
            }
            //草图会员套餐，支付密码
            else if (activity.fromWhere == 113){
                if (!TextUtils.isEmpty(activity.roughSketchVipType)){
                    activity.verifyPayPswdAndPay(
                            "pictureVip",
                            activity.roughSketchVipType,
                            password);
                } else {
                    CommonUtils.showToast("请选择你要支付 会员套餐!!!");
                }
            }
            //草图下载，支付密码
            else if (activity.fromWhere == 114){
                if (!TextUtils.isEmpty(activity.picId)){
                    activity.verifyPayPswdAndPay(
                            "pictureDown",
                            activity.picId,
                            password);
                } else {
                    CommonUtils.showToast("支付失败，请退回重试！");
                }
            }
            else {
                activity.dispatchPay("prepay", activity.orderId, password, activity.fromSource, activity.balancePayAmount);
            }

            // Runs after every branch, including the toast-only ones, so the user must reopen the
            // dialog to try again.
            Dialog payPswdDialog = activity.payPswdDialog;
            if (payPswdDialog != null && payPswdDialog.isShowing()) {
                activity.payPswdDialog.dismiss();
                ((Button) activity.binding.d).setEnabled(true);
            }
        }
    }
}
