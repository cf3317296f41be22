/*
 * Opens the recharge dialog when its button is clicked. The activity holds the dialog in
 * wxpayRechargeDialog and reuses it on every later click.
 */
package pay.center.callbacks;

import android.os.Bundle;
import android.view.View;

import com.eldetra.app.jf.pay.JYNewPayCenterWithChargeActivity;
import com.eldetra.app.jf.pay.dialog.WxpayRechargeDialog;

public final class WxpayRechargeClickListener implements View.OnClickListener {
    public final JYNewPayCenterWithChargeActivity activity;

    public WxpayRechargeClickListener(JYNewPayCenterWithChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        JYNewPayCenterWithChargeActivity activity = this.activity;
        // Arguments are set only when the dialog is first created. Later clicks show the same
        // instance with the payPrice, balance, orderId and fromWhere captured then, even if the
        // activity's values have changed since.
        if (activity.wxpayRechargeDialog == null) {
            activity.wxpayRechargeDialog = new WxpayRechargeDialog();
            Bundle bundle = new Bundle();
            bundle.putString("mPayPrice", activity.payPrice);
            bundle.putString("mBalance", activity.balance);
            bundle.putString("orderId", activity.orderId);
            bundle.putInt("mFromWhereActivity", activity.fromWhere);
            activity.wxpayRechargeDialog.setArguments(bundle);
        }
        // Shown under the tag "wxpayRecharge" through the activity's support FragmentManager.
        activity.wxpayRechargeDialog.showDialog("wxpayRecharge", activity.getSupportFragmentManager());
    }
}
