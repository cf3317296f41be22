package com.eldetra.app.jf.activity.newConfirmOrder

/**
 * Callback of the quality/size list: receives the goods detail whose size button was tapped.
 */
fun interface SimpleCommonUtilsCallback {
    fun invoke(data: Any?)
}
