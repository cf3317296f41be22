package com.eldetra.app.jf.net

import android.text.TextUtils
import app.util.CommonUtils
import com.eldetra.app.jf.JFApplication

/**
 * @param data 返回数据
 * @param code 返回状态码
 * @param msg 返回描述信息
 */
class ApiResponse<T>(var data: T, var code: Int, var msg: String) {
     /**
      * Only 10000 and 100 count as success. Any other code shows a toast and calls handleCode, so
      * call this once per response.
      */
     fun isSuccessResponse(): Boolean {
        return when (code) {
            10000 -> true
            100 -> true
            else -> {
                // 此提示不弹出
                if (msg != "无可参与的问卷调查") {
                    if (!TextUtils.isEmpty(msg))
                        CommonUtils.showToast(msg)
                }
                JFApplication.getInstance()!!.handleCode(code)
                false
            }
        }
    }

    /** The same check read as a property, as most Kotlin callers do. */
    val isSuccessResponse: Boolean
        @JvmName("isSuccessResponseProperty") get() = isSuccessResponse()
}
