/*
 * Asks the activity's presenter for the cost of changing the pattern of an order and hands any
 * returned data to the activity to show the price difference. The activity's root view is made
 * clickable again after a successful result or a thrown exception.
 */
package com.eldetra.app.jf.changeGoodsType.activity

import android.text.TextUtils
import android.widget.Button

import app.util.CommonUtils

class FetchPatternPriceCoroutine(private val activity: JYChangePatternConfirmActivity,
                                 private val orderId: String,
                                 private val specList: String) {
    suspend fun invoke() {
        try {
            val apiResponse = activity.presenter.value.getChangePatternCostSuspend(
                    orderId, activity.recId, specList)
            val data = apiResponse.data
            // When data is null, only a non-empty msg has an effect: it is shown as a toast, and
            // the root view's clickable state is left as it was.
            if (data != null) {
                activity.showPriceDifference(data)

                (activity.mBinding.rootView as Button).isClickable = true
                return
            }
            if (!TextUtils.isEmpty(apiResponse.msg)) {
                CommonUtils.showFormattedToastAlt(apiResponse.msg)
            }
        } catch (e: Exception) {
            // make the button usable again after a failed request
            (activity.mBinding.rootView as Button).isClickable = true
        }
    }
}
