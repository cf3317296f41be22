/*
 * Sends the like or unlike request chosen by CircleClickListener. When the response has non-null
 * data, that data becomes the new like count. The coroutine then flips is_like between "1" and
 * "0", plays the Lottie animation and redraws the list. Request or cast exceptions dismiss the
 * loading indicator and show a network toast. A count that fails to parse shows a parse toast.
 */
package com.eldetra.app.jf.fragment.circle

import com.eldetra.app.jf.bean.CircleItem
import com.eldetra.app.jf.net.ApiResponse
import com.eldetra.app.jf.net.OldApiService
import com.airbnb.lottie.LottieAnimationView
import com.google.gson.JsonElement
import com.google.gson.JsonNull
import app.util.CommonUtils

/**
 * 圈子动态点赞/取消点赞协程。
 * 请求参数由调用方根据当前是否已点赞构造。
 * 请求成功后解析返回的最新点赞数，翻转 item.is_like 状态，更新 LottieAnimationView，刷新列表。
 */
class LikeToggleCoroutine(
    private val fragment: FollowDynamicFragment,
    private val param: Map<String, String>,
    private val item: CircleItem,
    private val iv: LottieAnimationView,
) {
    suspend fun run() {
        try {
            val api = fragment.lazyPrimary.value as OldApiService
            val call = api.requestSuspend(param)
            val response = call as ApiResponse
            if (response.isSuccessResponse) {
                val data = response.data as JsonElement?
                if (data != null && data !is JsonNull) {
                    try {
                        fragment.dismissLoadImg()
                        // toString() gives the JSON text, so a bare number such as 12 parses to
                        // 12. A quoted string primitive keeps its quotes, fails to parse and shows
                        // the parse toast.
                        val num = Integer.parseInt(data.toString())
                        // The flip reads is_like at response time; "1" becomes "0" and any other
                        // value becomes "1".
                        if ("1" == item.is_like) {
                            item.is_like = "0"
                            iv.playAnimation()
                            item.weibo_like = num.toString()
                        } else {
                            item.is_like = "1"
                            iv.playAnimation()
                            item.weibo_like = num.toString()
                        }
                        fragment.mAdapter.notifyDataSetChanged()
                    } catch (e: Exception) {
                        CommonUtils.showFormattedToast("解析失败")
                    }
                }
            }
        } catch (e: Exception) {
            fragment.dismissLoadImg()
            CommonUtils.showFormattedToast("网络状态不佳,请稍后再试")
        }
    }
}
