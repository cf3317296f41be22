package com.eldetra.app.jf.activity.auction

import com.eldetra.app.jf.net.OldApiService
import com.google.gson.JsonElement as l_2
import app.util2.AppUtils
import tasks.UiRunnable
import app.util.CommonUtils

suspend fun AuctionCountRefreshCoroutine(auctionActivity: JYAuctionActivity) {
    try {
        // Any failure from this cast or the request lands in the outer catch and is only logged.
        val apiService = auctionActivity.auctionPresenter.value as OldApiService
        val params = AppUtils.auctionBehindNumParams("") as Map<String, String>
        val response = apiService.requestSuspend(params)
        if (response.isSuccessResponse()) {
            val element = response.data as l_2?
            val jsonObject = element?.getAsJsonObject()
            try {
                if (jsonObject != null) {
                    // A missing "num" makes !! throw into the inner catch. A non-numeric value
                    // becomes null and counts as 0.
                    val num = jsonObject.get("num").asString!!.toIntOrNull()
                    // Only a positive count triggers the UI runnable and showEmpty.
                    if ((num ?: 0) > 0) {
                        auctionActivity.runOnUiThread(UiRunnable(auctionActivity, 14))
                        for (fragment in auctionActivity.fragments)
                            fragment.showEmpty()
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    } catch (e: Exception) {
        CommonUtils.logInfo("广告竞拍主页面", e.message ?: "")
    }

}
