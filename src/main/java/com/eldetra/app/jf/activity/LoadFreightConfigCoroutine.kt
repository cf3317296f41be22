/*
 * Fetches the saved freight config, hides the loading indicator, and on success copies
 * is_intercept, note and price into interceptFlag and the form, with the switch icon matching the
 * flag. A success without data toasts its message, and exceptions show a network toast.
 */
package com.eldetra.app.jf.activity

import com.eldetra.app.jf.R
import app.util.CommonUtils
import com.google.gson.JsonObject

/** Loads the freight interception config into the form. */
suspend fun JYFreightInterceptionActivity.loadFreightConfig() {
    try {
        val us = userServiceLazy.value
        val resp = us.requestUserFreightConfigSuspend()
        dismissRefreshImage()
        if (resp.isSuccessResponse()) {
            val config = resp.data as JsonObject?
            if (config != null) {
                // A missing or null key makes this throw, which the catch reports as a network
                // error.
                this.interceptFlag = config.get("is_intercept").asString
                binding!!.note.text = config.get("note").asString
                binding!!.price.setText(config.get("price").asString)
                binding!!.switchIv.setImageResource(if (this.interceptFlag == "1") R.drawable.switch_on else R.drawable.switch_off)
            } else if (!resp.msg.isNullOrEmpty()) {
                CommonUtils.showFormattedToast(resp.msg)
            }
        }
    } catch (e: Exception) {
        dismissRefreshImage()
        CommonUtils.showFormattedToastAlt("网络状态不佳,请稍后再试")
    }
}
