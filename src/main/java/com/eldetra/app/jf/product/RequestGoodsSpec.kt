/*
 * Requests specs for goodId and isByp and passes a successful response to onSuccess, any other to
 * onFaile; a null callback is skipped.
 */
package com.eldetra.app.jf.product

import com.eldetra.app.jf.net.ApiResponse

/**
 * 获取 规格列表
 */
suspend fun GoodsDetailViewModel.requestGoodsSpec(
    onSuccess: ((ApiResponse<*>) -> Unit)?,
    onFaile: ((ApiResponse<*>) -> Unit)?
) {
    val response = service.requestGoodsSpec(goodId, isByp)
    if (response.isSuccessResponse()) {
        onSuccess?.invoke(response)
        return
    }
    onFaile?.invoke(response)
}
