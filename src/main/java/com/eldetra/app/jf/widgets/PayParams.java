/*
 * Mutable holder for one payment's state: a paying flag, mode, scene code, the pay-center activity
 * and two callback holders. PasswordConfirmListener reads its activity and chargeCallback.
 */
package com.eldetra.app.jf.widgets;

import com.eldetra.app.jf.pay.JYNewPayCenterWithChargeActivity;
import pay.center.callbacks.ActivityHolder;

public final class PayParams {
    public boolean                          isPaying;
    public int                              payMode;
    public int                              sceneCode;
    public JYNewPayCenterWithChargeActivity activity;
    public ActivityHolder payCallback;
    public ActivityHolder chargeCallback;
}
