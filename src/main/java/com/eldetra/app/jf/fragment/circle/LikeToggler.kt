/*
 * Toggles the like state of one circle item by sending the caller's parameters through the
 * fragment's like request. It stores the returned integer as the like count, flips is_like and
 * redraws the list. Failures are handled as in the forward path.
 */
package com.eldetra.app.jf.fragment.circle

import com.eldetra.app.jf.bean.CircleItem
import com.google.gson.JsonNull
import app.util.CommonUtils

class LikeToggler(
    private val fragment: ZanCircleFragment,
    private val param: Map<String, String>?,
    private val item: CircleItem
) {
    suspend fun toggle() {
        try {
            val response = fragment.lazyLikeRequest.value.requestSuspend(param!!)
            if (!response.isSuccessResponse) {
                return
            }
            val jsonElement = response.data
            if (jsonElement == null || jsonElement is JsonNull) {
                CommonUtils.showFormattedToast(response.msg)
                return
            }

            try {
                fragment.dismissLoadImg()
                // The payload's JSON text must itself be an integer such as 5; a JSON string "5"
                // keeps its quotes and fails to parse.
                val num = jsonElement.toString().toInt()
                item.weibo_like = num.toString()
                // Any value other than "1", including null, becomes "1".
                item.is_like = if (item.is_like == "1") "0" else "1"
                fragment.adapter.notifyDataSetChanged()
            } catch (_: Exception) {
                CommonUtils.showFormattedToast("解析失败")
            }
        } catch (_: Exception) {
            fragment.dismissLoadImg()
            CommonUtils.showFormattedToast("网络状态不佳,请稍后再试")
        }
    }
}
