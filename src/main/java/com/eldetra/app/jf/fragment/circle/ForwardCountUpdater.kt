/*
 * Records a forward of one circle item by sending forward parameters through the fragment's like
 * request, then writing the returned count into the item and redrawing the list. A non-success
 * response ends silently, and an empty payload shows the server message. A parse failure and a
 * request failure each show their own toast.
 */
package com.eldetra.app.jf.fragment.circle

import com.eldetra.app.jf.bean.CircleItem
import com.google.gson.JsonNull
import org.json.JSONObject
import app.util2.AppUtils
import app.util.CommonUtils

class ForwardCountUpdater(
    private val fragment: ZanCircleFragment,
    private val item: CircleItem,
    private val source: String
) {
    suspend fun update() {
        try {
            val response = fragment.lazyLikeRequest.value.requestSuspend(
                AppUtils.forwardParams(item.weibo_id, source)
            )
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
                val json = JSONObject(jsonElement.toString())
                // A payload without a num field sets the forward count to "1".
                val num = json.optString("num", "1")
                item.weibo_forward = num
                item.is_forward = "1"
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
