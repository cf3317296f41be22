/*
 * Sends a follow request with the given parameters and, when the reply message is "success", sets
 * the header title text according to flag.
 */
package com.eldetra.app.jf.fragment.circle

import android.widget.TextView
import app.util.CommonUtils

suspend fun TalentFragment.followUser(param: Map<String, String>?, flag: Boolean) {
    val apiService = getApiOf()
    val response = apiService.requestSuspend(param!!)
    try {
        dismissLoadImg()
        val message = response.msg
        if ("success" == message) {
            // True becomes "1", which shows the followed label.
            val value = if (flag) "1" else "0"
            (headerBinding!!.titleView as TextView).text = if ("1" == value) "已关注" else "+ 关注"
        }
    } catch (e: Exception) {
        CommonUtils.showFormattedToast("解析失败")
    }
}
