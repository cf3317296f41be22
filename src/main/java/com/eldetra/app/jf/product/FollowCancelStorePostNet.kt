/*
 * Cancels following the given store through the service and passes the response to one of two
 * optional callbacks.
 */
package com.eldetra.app.jf.product

import com.eldetra.app.jf.net.ApiResponse

internal suspend fun GoodsDetailViewModel.followCancelStorePostNet(
    storeId: String,
    onSuccess: ((ApiResponse<*>) -> Unit)? = null,
    onFaile: ((ApiResponse<*>) -> Unit)? = null,
) {

    val result = service.followCancel(storeId)

    if (result.isSuccessResponse) {

        onSuccess?.invoke(result)

    } else {
        onFaile?.invoke(result)
    }
}
