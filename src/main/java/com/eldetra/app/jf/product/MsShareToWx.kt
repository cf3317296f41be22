/*
 * Fetches share content from the service and passes the response to onSuccess if successful, or to
 * onFaile otherwise; a null callback is skipped.
 */
package com.eldetra.app.jf.product

import com.eldetra.app.jf.net.ApiResponse

/**
 * 获取 微信分享数据
 */
suspend fun GoodsDetailViewModel.msShareToWx(
    onSuccess: ((ApiResponse<*>) -> Unit)?,
    onFaile: ((ApiResponse<*>) -> Unit)?
) {
    val response = service.getShareContent()
    if (response.isSuccessResponse()) {
        onSuccess?.invoke(response)
        return
    }
    onFaile?.invoke(response)
}
