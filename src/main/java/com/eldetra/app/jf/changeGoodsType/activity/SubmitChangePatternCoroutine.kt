/*
 * Sends the change pattern request for orderId and recId with specList through the presenter. The
 * button is made clickable again and the refresh image is dismissed whether the call succeeds,
 * fails or throws. On success, needPayDifference chooses between the pay center for diffPrice and
 * the success page. Either way a RefundApplyEvent is posted and the activity finishes. A failed
 * response only shows its message.
 */
package com.eldetra.app.jf.changeGoodsType.activity

import app.event.EventBus
import android.text.TextUtils
import android.widget.Button
import com.eldetra.app.jf.event.RefundApplyEvent
import com.eldetra.app.jf.pay.JYNewPayCenterWithChargeActivity
import com.eldetra.app.jf.pay.JYPaySuccessActivity
import app.util.CommonUtils

internal suspend fun JYChangePatternConfirmActivity.submitChangePattern(
    specList: String
) {
    try {
        val response = presenter.value.operateChangePatternSuspend(orderId, recId, specList)
        (mBinding.rootView as Button).isClickable = true
        dismissRefreshImage()
        if (response.isSuccessResponse) {
            if (needPayDifference) {
                JYNewPayCenterWithChargeActivity.startPayCenter(this, diffPrice, orderId, 109, "diffprice")
                // The event is posted before finish, so listeners hear about it before this screen
                // closes.
                EventBus.getDefault().post(RefundApplyEvent())
                finish()
            } else {
                JYPaySuccessActivity.start(102, this)
                EventBus.getDefault().post(RefundApplyEvent())
                finish()
            }
        } else if (!TextUtils.isEmpty(response.msg)) {
            CommonUtils.showFormattedToastAlt(response.msg)
        }
    } catch (e: Exception) {
        (mBinding.rootView as Button).isClickable = true
        dismissRefreshImage()
    }
}
