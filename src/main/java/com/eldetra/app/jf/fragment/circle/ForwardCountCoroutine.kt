/*
 * Reports a forward of item from the given source to the server. On success it stores the returned
 * num as the forward count, sets is_forward to "1" and redraws the list. A request or cast
 * exception dismisses the loading indicator and shows a network toast. A parse error inside the
 * success branch shows a parse toast instead.
 */
package com.eldetra.app.jf.fragment.circle

import com.eldetra.app.jf.bean.CircleItem
import com.eldetra.app.jf.net.ApiResponse
import com.eldetra.app.jf.net.OldApiService
import com.google.gson.JsonElement
import app.util2.AppUtils
import app.util.CommonUtils

/**
 * 圈子动态转发回调协程。
 * 用转发来源调用服务端转发计数接口，
 * 解析响应中的 num 字段，同步更新本地 item.weibo_forward，并将 item.is_forward 置为 "1"，刷新列表显示。
 */
class ForwardCountCoroutine(
    private val fragment: FollowDynamicFragment,
    private val item: CircleItem,
    private val source: String,
) {
    suspend fun run() {
        try {
            val api = fragment.lazyPrimary.value as OldApiService
            val call = api.requestSuspend(AppUtils.forwardParams(item.weibo_id, source))
            val response = call as ApiResponse
            if (response.isSuccessResponse) {
                try {
                    fragment.dismissLoadImg()
                    val data = response.data as JsonElement?
                    val result = data?.getAsJsonObject()?.get("num")?.asString
                    item.weibo_forward = result ?: ""
                    item.is_forward = "1"
                    fragment.mAdapter.notifyDataSetChanged()
                } catch (e: Exception) {
                    CommonUtils.showFormattedToast("解析失败")
                }
            }
        } catch (e: Exception) {
            fragment.dismissLoadImg()
            CommonUtils.showFormattedToast("网络状态不佳,请稍后再试")
        }
    }
}
