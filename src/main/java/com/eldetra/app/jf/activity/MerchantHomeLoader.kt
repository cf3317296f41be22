/*
 * Loads the VR merchant home banners and recommended stores, then fills the activity's banner area
 * and store list. The request sends the common parameters plus type and part keys through the old
 * API service. The response's JSON object is parsed with Gson into VRBannerRecommendModel.
 */
package com.eldetra.app.jf.activity

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppUtils
import app.util.CommonUtils
import com.eldetra.app.jf.model.VRBannerRecommendModel
import com.eldetra.app.jf.net.OldApiService
import com.google.gson.Gson

suspend fun JYVRMerchantActivity.loadMerchantHome(activity: JYVRMerchantActivity) {
    try {
        val requestData = AppUtils.commonParams()
        requestData["type"] = "store"
        requestData["part"] = "vr_ams"
        // The activity's cache holder is cast to OldApiService to issue the suspend request.
        val response = (activity.cache.value as OldApiService).requestSuspend(requestData)
        if (response.isSuccessResponse) {
            // A non-success response or null data leaves the screen unchanged; the toast appears
            // only when Gson yields null.
            response.data?.asJsonObject?.let {
                Gson().fromJson(it, VRBannerRecommendModel::class.java)?.let {
                    with(JYVRMerchantActivity) { activity.showBanners(it.banner) }
                    // A non-empty recommend list makes the view at binding.d visible and replaces
                    // the store adapter's items; a null or empty list hides that view.
                    if (!it.recommend.isNullOrEmpty()) {
                        (activity.binding.d as RecyclerView).visibility = View.VISIBLE
                        activity.headStoreAdapter.apply {
                            items = it.recommend!!
                            // All rows are redrawn because the whole item list is swapped.
                            notifyDataSetChanged()
                        }
                    } else (activity.binding.d as RecyclerView).visibility = View.GONE
                } ?: CommonUtils.showFormattedToastAlt("暂无数据")
            }
        }
    } catch (e: Exception) {
        // request failures are ignored
    }
}
