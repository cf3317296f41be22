/*
 * Follows the given store through the service and passes the response to one of two optional
 * callbacks; a null callback skips that outcome.
 */
package com.eldetra.app.jf.product

import com.eldetra.app.jf.net.ApiResponse

internal suspend fun GoodsDetailViewModel.followStorePostNet(
    storeId: String,
    onSuccess: ((ApiResponse<*>) -> Unit)? = null,
    onFaile: ((ApiResponse<*>) -> Unit)? = null,
) {

    val result = service.followStore(storeId)

    if (result.isSuccessResponse) {
        onSuccess?.invoke(result)

    } else {
        onFaile?.invoke(result)
    }
}
