/*
 * Loads the list of outbid ads for JYAuctionMineFragment's header, adding type and part to the
 * common request parameters and awaiting the response. Every outcome first empties the reminder
 * adapter. Only a successful, non-empty parse fills it with new rows and shows the container;
 * otherwise the container is hidden.
 */
package com.eldetra.app.jf.fragment.auction

import com.eldetra.app.jf.net.OldApiService
import android.view.View
import com.eldetra.app.jf.model.AuctionDetailModel
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonElement
import app.util2.AppUtils
import app.util.CommonUtils

/**
 * 加载我的拍卖页的"被超越广告"列表（协程版本）
 */
suspend fun JYAuctionMineFragment.loadMinePriceReminder() {
    try {
        val params = AppUtils.commonParams()
        params.put("type", "adv")
        params.put("part", "auction_behind")

        val response = (pagingLoader.value as OldApiService).requestSuspend(params)

        if (response.isSuccessResponse()) {
            val dataObj = response.data as JsonElement?
            val dataList = if (dataObj != null) {
                GsonUtils.getGson().fromJson(dataObj.getAsJsonArray(), PriceReminderListType().type) as List<AuctionDetailModel>?
            } else {
                null
            }

            // Old rows are cleared before the data is checked, so an empty result never leaves
            // stale reminders visible.
            mPriceReminderAdapter.getData().clear()
            mPriceReminderAdapter.notifyDataSetChanged()

            if (dataList == null || dataList.isEmpty()) {
                headerBinding!!.priceReminderContainer.visibility = View.GONE
                return
            }

            // 数据有效，显示列表
            mPriceReminderAdapter.setNewData(dataList)
            headerBinding!!.priceReminderContainer.visibility = View.VISIBLE
        } else {
            // On failure the rows are emptied and the container is hidden.
            mPriceReminderAdapter.getData().clear()
            mPriceReminderAdapter.notifyDataSetChanged()
            headerBinding?.priceReminderContainer?.visibility = View.GONE
        }
    } catch (e: Exception) {
        // The exception message is only logged and no toast is shown; the list is then emptied and
        // hidden, as for a failed response.
        CommonUtils.logDebugArgs("广告竞拍-我的", String.format("获取被超越广告 error =%s", e.message))
        mPriceReminderAdapter.getData().clear()
        mPriceReminderAdapter.notifyDataSetChanged()
        headerBinding?.priceReminderContainer?.visibility = View.GONE
    }
}
