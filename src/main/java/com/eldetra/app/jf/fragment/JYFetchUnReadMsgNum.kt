package com.eldetra.app.jf.fragment

import android.view.View
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.net.UserService

/**
 * 查询未读消息数，有未读时显示个人中心的红点；没有未读或请求失败时隐藏。
 */
suspend fun NewTabAccountFragment.fetchUnReadMsgNum() {
    try {
        val service = RetrofitHelper.getService()!!.create(UserService::class.java)
        val body = service.requestUnReadNumSuspend()
        // The count comes as a string; anything that is not a number counts as none.
        val count = if (body.isSuccessResponse()) body.data?.trim()?.toIntOrNull() ?: 0 else 0
        binding?.tabAccountTvKefuUnread?.visibility = if (count > 0) View.VISIBLE else View.GONE
    } catch (e: Exception) {
        e.printStackTrace()
        binding?.tabAccountTvKefuUnread?.visibility = View.GONE
    }
}
