/*
 * Toggles the collected state of a sketch through the shopping-cart service and updates the detail
 * screen. In every outcome both banner top buttons are made clickable again. Only a call that
 * returns goes on to flip the state, post RechargeEvent and show the server message.
 */
package com.eldetra.app.jf.activity.roughSketch.activity

import android.text.TextUtils
import android.widget.RelativeLayout
import event.RechargeEvent
import app.event.EventBus
import app.util.CommonUtils

class SketchCollectTask(
    private val activity: RoughSketchDetailActivity,
    private val picId: String
) {

    suspend fun run() {
        val response = try {
            activity.shoppingCartServiceLazy.value.sketchCollectSuspend(picId)
        } catch (e: Exception) {
            (activity.mBinding.llBannerTopBtn2 as RelativeLayout).isClickable = true
            (activity.mBinding.llBannerTopBtn3 as RelativeLayout).isClickable = true
            // When the request fails, the collect state is left unchanged and no event is posted.
            return
        }

        try {
            (activity.mBinding.llBannerTopBtn2 as RelativeLayout).isClickable = true
            (activity.mBinding.llBannerTopBtn3 as RelativeLayout).isClickable = true
            // The new state is the inverse of button 2's current selection. For example, a
            // selected button gives updateCollectState(false).
            val isSelected = (activity.mBinding.llBannerTopBtn2 as RelativeLayout).isSelected
            activity.updateCollectState(!isSelected)
            val refreshEvent = RechargeEvent()
            EventBus.getDefault().post(refreshEvent)
            if (!TextUtils.isEmpty(response.msg)) {
                CommonUtils.showFormattedToastAlt(response.msg!!)
            }
        } catch (e: Exception) {
            (activity.mBinding.llBannerTopBtn2 as RelativeLayout).isClickable = true
            (activity.mBinding.llBannerTopBtn3 as RelativeLayout).isClickable = true
        }
    }
}
