/*
 * Holds one JYNewPayCenterWithChargeActivity reference in a public final field that only the
 * constructor sets.
 */
package pay.center.callbacks;

import com.eldetra.app.jf.pay.JYNewPayCenterWithChargeActivity;

public final class ActivityHolder {
    public final JYNewPayCenterWithChargeActivity activity;

    public ActivityHolder(JYNewPayCenterWithChargeActivity activity) {
        this.activity = activity;
    }
}
