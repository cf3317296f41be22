/*
 * Asks the service for the count behind the auction and, when it is positive, reveals the reminder
 * bar and calls showEmpty on every fragment. The request parameters come from
 * auctionBehindNumParams with an empty argument.
 */
package com.eldetra.app.jf.activity.auction

import com.eldetra.app.jf.net.OldApiService
import com.google.gson.JsonElement
import app.util2.AppUtils
import android.view.View
import app.util.CommonUtils

suspend fun AuctionCountRefreshCoroutine(auctionActivity: JYAuctionActivity) {
    try {
        val apiService = auctionActivity.auctionPresenter.value as OldApiService
        val params = AppUtils.auctionBehindNumParams("") as Map<String, String>
        val response = apiService.requestSuspend(params)
        if (response.isSuccessResponse()) {
            val element = response.data as JsonElement?
            val jsonObject = element?.getAsJsonObject()
            try {
                if (jsonObject != null) {
                    // The count arrives as a string: "3" gives 3 and shows the bar, while "abc"
                    // gives null, is counted as 0 and changes nothing; a missing "num" key throws
                    // here and the error is only printed.
                    val num = jsonObject.get("num").asString!!.toIntOrNull()
                    // Only a positive count shows the reminder and calls showEmpty.
                    if ((num ?: 0) > 0) {
                        // The message reminder bar (searchText slot: rl_auction_msg_reminder_container)
                        // shows; tapping it switches to the mine tab.
                        auctionActivity.runOnUiThread { auctionActivity.binding.searchText.visibility = View.VISIBLE }
                        // Unlike the visibility change, showEmpty is not posted to the UI thread.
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
