/*
 * Toggles the current account's like on a circle item. It sends the request and, on a successful
 * non-null reply, stores the returned like count and flips is_like. It then removes or adds the
 * account's entry in the like list of the row at circlePosition and refreshes the adapter. Parse
 * errors and request errors show different toasts.
 */
package com.eldetra.app.jf.fragment.circle

import app.util.CommonUtils
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.bean.CircleItem
import com.eldetra.app.jf.bean.LikeItem
import com.google.gson.JsonElement
import com.google.gson.JsonNull

suspend fun TalentFragment.likeCircleItem(param: Map<String, String>?, item: CircleItem, circlePosition: Int) {
    try {
        val apiService = getApiOf()
        val response = apiService.requestSuspend(param!!)
        if (!response.isSuccessResponse()) {
            return
        }
        (response.data as JsonElement?)?.let onData@ { json ->
            if (json is JsonNull) {
                return@onData
            }
            try {
                dismissLoadImg()
                // toString keeps JSON quoting, so a numeric 12 parses to 12, while the string "12"
                // becomes "\"12\"" and falls to the parse toast.
                val jsonElement = json.toString()
                val likeCount = Integer.parseInt(jsonElement)
                item.weibo_like = likeCount.toString()
                val account = JFApplication.getInstance().account
                val isLike = "1" == item.is_like
                if (isLike) {
                    item.is_like = "0"
                    val localUserId = account?.appid
                    // Removal runs only with a known user id, but is_like is cleared either way.
                    if (!localUserId.isNullOrEmpty()) {
                        removeLike(circlePosition, localUserId)
                    }
                } else {
                    val likeItem = LikeItem()
                    val currentUserId = account?.appid
                    if (!currentUserId.isNullOrEmpty()) {
                        likeItem.like_member_id = currentUserId
                    }
                    val nickname = account?.nickname ?: ""
                    likeItem.like_member_name = nickname
                    // The entry goes on the adapter's row at circlePosition, which may be a
                    // different object from item.
                    val circleItem = adapter.getItem(circlePosition) as CircleItem
                    circleItem.like.add(likeItem)
                    adapter.notifyDataSetChanged()
                    item.is_like = "1"
                }
                adapter.notifyDataSetChanged()
            } catch (e: Exception) {
                CommonUtils.showFormattedToast("解析失败")
            }
        }
    } catch (e: Exception) {
        dismissLoadImg()
        CommonUtils.showFormattedToast("网络状态不佳,请稍后再试")
    }
}
