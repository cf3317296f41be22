/*
 * Refreshes the activity's expressList from the suspend express-list request, flattening each
 * returned group's list into it.
 */
package com.eldetra.app.jf.activity.saleService

/** 获取快递列表-协程方式 */
suspend fun EditorRefundLogisticsActivity.loadExpressListCoroutine() {
    try {
        val result = helper.value.requestExpressListSuspend()
        result.data?.run {
            if (isNotEmpty()){
                // The list is cleared only for non-empty data, so a null or empty result or any
                // caught exception keeps the previous list.
                this@loadExpressListCoroutine.expressList.clear()
                forEach {
                    this@loadExpressListCoroutine.expressList.addAll(it.list)
                }
            }
        }
    } catch (e: Exception) {
    }
}
