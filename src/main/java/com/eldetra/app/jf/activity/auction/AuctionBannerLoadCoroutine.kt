/*
 * Fetches the auction banner and category data and hands both lists to every fragment of the
 * auction activity. It sends the common request parameters plus type and part, suspends until the
 * service answers, and parses only a successful response.
 */
package com.eldetra.app.jf.activity.auction

import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.net.OldApiService
import com.google.gson.Gson
import com.google.gson.JsonElement
import app.util2.AppUtils
import app.util.CommonUtils

suspend fun AuctionBannerLoadCoroutine(auctionActivity: JYAuctionActivity) {
    try {
        val apiService = auctionActivity.auctionPresenter.value as OldApiService
        val params = AppUtils.commonParams()
        params["type"] = "adv"
        params["part"] = "auction_banner"
        val response = apiService.requestSuspend(params)
        if (response.isSuccessResponse()) {
            val element = response.data as JsonElement?
            val jsonObject = element?.getAsJsonObject()
            try {
                if (jsonObject != null) {
                    // A missing "banner" or "auction_class" key gives a null array, which Gson
                    // turns into a null list; both lists are parsed before the loop, so a parse
                    // error is printed and no fragment is updated.
                    val bannerList = Gson().fromJson<List<ADModel>>(jsonObject.getAsJsonArray("banner"),
                        AdListTypeToken().type
                    )
                    val categoryList = Gson().fromJson<List<String>>(jsonObject.getAsJsonArray("auction_class"),
                        StringListTypeToken().type
                    )
                    for (fragment in auctionActivity.fragments) {
                        fragment.showItems(bannerList, categoryList)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    } catch (e: Exception) {
        // Request or cast failures are only logged; a null message is logged as an empty string.
        CommonUtils.logInfo("广告竞拍主页面", e.message ?: "")
    }

}
