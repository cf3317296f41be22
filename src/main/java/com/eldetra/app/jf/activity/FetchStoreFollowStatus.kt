/*
 * Fetches whether the current store is followed and mirrors the answer into the activity's
 * followState and follow icon, picking the fabric or normal icon set by the store's is_mianliao
 * flag. Any exception, whether from the request or the parsing, is swallowed, and followState and
 * the icon stay unchanged.
 */
package com.eldetra.app.jf.activity

import com.eldetra.app.jf.net.RetrofitHelper
import app.util.CommonUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.net.StoreService

/** Loads whether the store is followed and updates the follow icon.
 */
class FetchStoreFollowStatus(
    private val activity: JYShopDetailNewActivity
) {
    suspend operator fun invoke() {
        // A request that throws becomes null, so a network failure ends the call quietly with no
        // toast.
        val response = try {
            val service = RetrofitHelper.getService().create(StoreService::class.java)
            service.getStoreFollowStatusSuspend(activity.storeId)
        } catch (e: Exception) {
            null
        }
        if (response != null) try {
            if (response.isSuccessResponse()) {
                val data = response.data
                if (data != null) {
                    // Only the exact string "1" counts as followed, so any other is_focus value
                    // shows the follow icons. For example, is_focus "1" with is_mianliao "1"
                    // selects ic_fabric_store_cancel_follow.
                    activity.followState = data.get("is_focus").asString!!
                    activity.binding!!.followIv.setImageResource(
                        if (activity.followState == "1") if (activity.store?.is_mianliao == "1") R.drawable.ic_fabric_store_cancel_follow else R.drawable.ic_normal_store_cancel_follow
                        else if (activity.store?.is_mianliao == "1") R.drawable.ic_fabric_store_follow else R.drawable.ic_normal_store_follow
                    )
                } else {
                    // A success response carrying no data shows the server's message instead.
                    CommonUtils.showFormattedToastAlt(response.msg)
                }
            }
        } catch (e: Exception) {
        }
    }
}
