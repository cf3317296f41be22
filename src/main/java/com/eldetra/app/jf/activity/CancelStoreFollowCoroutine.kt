/*
 * Cancels the follow on the shown store through the store service. On success it sets followState
 * to "0", resets the follow icon by the store's is_mianliao flag, posts a JYStoreUpdateFollowEvent
 * so other screens can update, and shows a toast. On failure it toasts the server message.
 */
package com.eldetra.app.jf.activity

import com.eldetra.app.jf.net.RetrofitHelper
import app.event.EventBus
import app.util.CommonUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.event.JYStoreUpdateFollowEvent
import com.eldetra.app.jf.net.StoreService

/** 取消关注 */
suspend fun JYShopDetailNewActivity.cancelStoreFollow() {
    try {
        val ss = RetrofitHelper.getService().create(StoreService::class.java)
        val booleanResponse = ss.requestToStoreCancelFollowSuspend(this.storeId)
        if (booleanResponse.isSuccessResponse()) {
            // This is set before the event is built, since the event carries this.followState.
            this.followState = "0"
            binding!!.followIv.setImageResource(if (store?.getIs_mianliao() == "1") R.drawable.ic_fabric_store_follow else R.drawable.ic_normal_store_follow)
            EventBus.getDefault().post(
                JYStoreUpdateFollowEvent(
                    JYStoreUpdateFollowEvent.FROM_TYPE.STROE_DETAIL,
                    this.storeId,
                    this.followState
                )
            )
            CommonUtils.showFormattedToastAlt("取消成功")
        } else {
            CommonUtils.showFormattedToastAlt(booleanResponse.msg)
        }
    } catch (e: Exception) {
    }
}
