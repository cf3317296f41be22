/*
 * Asks the server to follow the activity's store. On success it marks followState "1", switches
 * the follow icon to the cancel-follow drawable, posts a JYStoreUpdateFollowEvent so other screens
 * can sync, and shows a toast. On failure it toasts the server's msg.
 */
package com.eldetra.app.jf.activity

import com.eldetra.app.jf.net.StoreService
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.R
import com.eldetra.app.jf.event.JYStoreUpdateFollowEvent
import app.util.CommonUtils

// 关注店铺，忽略所有异常
suspend fun followStore(activity: JYShopDetailNewActivity) {
    try {
        val result = RetrofitHelper.getService().create(StoreService::class.java).requestToStoreFollowSuspend(activity.storeId)
        if (result.isSuccessResponse()) {
            activity.followState = "1"
            // binding is force-unwrapped, so a null binding throws here. The empty catch below
            // then absorbs that exception after followState has already been set to "1".
            val imageView = activity.binding!!.followIv
            // Stores whose is_mianliao is "1" get the fabric-style icon; any other value,
            // including a null store, gets the normal one.
            if (activity.store?.is_mianliao == "1") {
                imageView.setImageResource(R.drawable.ic_fabric_store_cancel_follow)
            } else {
                imageView.setImageResource(R.drawable.ic_normal_store_cancel_follow)
            }
            val event = JYStoreUpdateFollowEvent(JYStoreUpdateFollowEvent.FROM_TYPE.STROE_DETAIL, activity.storeId, activity.followState)
            app.event.EventBus.getDefault().post(event)
            CommonUtils.showFormattedToastAlt("关注成功")
        } else {
            CommonUtils.showFormattedToastAlt(result.msg)
        }
    } catch (e: Exception) {

    }
}
