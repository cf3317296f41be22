package pay.center.callbacks;

import app.util.ApiResponseCallback;

import com.eldetra.app.jf.net.ApiResponse;
import com.eldetra.app.jf.pay.JYNewPayCenterWithChargeActivity;

public final class ChargeResultCallback extends ApiResponseCallback {
    public final JYNewPayCenterWithChargeActivity activity;
    public final String first;
    public final String second;
    public final String third;

    public ChargeResultCallback(JYNewPayCenterWithChargeActivity activity, String first, String second, String third) {
        this.activity = activity;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * After the charge succeeds, continues with requestBalancePay using the three strings
     * captured at construction. The response itself is not read.
     */
    @Override
    public final void handleData(ApiResponse response) {
        String second = this.second;
        String third = this.third;
        this.activity.requestBalancePay(this.first, second, third);
    }
}
