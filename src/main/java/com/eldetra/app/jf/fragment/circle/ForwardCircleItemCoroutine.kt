/*
 * Forwards a circle item through the API and, when a successful reply carries a JSON object,
 * copies its "num" field into the item's forward count, marks the item forwarded and refreshes the
 * list.
 */
package com.eldetra.app.jf.fragment.circle

import app.util.CommonUtils
import app.util2.AppUtils
import com.eldetra.app.jf.bean.CircleItem
import com.google.gson.JsonElement

suspend fun TalentFragment.forwardCircleItem(item: CircleItem, source: String) {
    try {
        val apiService = getApiOf()
        val params = AppUtils.forwardParams(item.weibo_id, source)
        val response = apiService.requestSuspend(params)
        if (response.isSuccessResponse()) {
            val json = response.data as JsonElement?
            val jsonObj = json?.getAsJsonObject()
            if (jsonObj != null) {
                try {
                    dismissLoadImg()
                    val jsonElement = jsonObj.get("num")
                    val num = jsonElement.asString
                    item.weibo_forward = num
                    item.is_forward = "1"
                    adapter.notifyDataSetChanged()
                } catch (e: Exception) {
                    CommonUtils.showFormattedToast("解析失败")
                }
            }
        }
    } catch (e: Exception) {
        dismissLoadImg()
        CommonUtils.showFormattedToast("网络状态不佳,请稍后再试")
    }
}
