/*
 * Handler.Callback that passes every message, along with the stored activity, to the static
 * JYNewPayCenterWithChargeActivity.handleAlipayResult. Returning true tells the Handler the
 * message is consumed, so the Handler's own handleMessage is not called.
 */
package pay.center.callbacks;

import android.os.Handler;
import android.os.Message;

import com.eldetra.app.jf.pay.JYNewPayCenterWithChargeActivity;

public final class ActivityMessageHandler implements Handler.Callback {
    public final JYNewPayCenterWithChargeActivity activity;

    public ActivityMessageHandler(JYNewPayCenterWithChargeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean handleMessage(Message msg) {
        JYNewPayCenterWithChargeActivity.handleAlipayResult(this.activity, msg);
        return true;
    }
}
