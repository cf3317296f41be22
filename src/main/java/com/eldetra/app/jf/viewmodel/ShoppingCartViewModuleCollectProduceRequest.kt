/*
 * Passes both id and cartId to service.collectProduct, then calls onSuccess or onFaile with the
 * response; exceptions from the call propagate to the caller's coroutine.
 */
package com.eldetra.app.jf.viewmodel

import com.eldetra.app.jf.net.ApiResponse

suspend fun ShoppingCartViewModule.collectProduceRequest(
    id: String,
    cartId: String,
    onSuccess: ((ApiResponse<*>) -> Unit)?,
    onFaile: ((ApiResponse<*>) -> Unit)?
) {

    val response: ApiResponse<*> = service.collectProduct(id, cartId)
    if (response.isSuccessResponse()) {
        onSuccess?.invoke(response)
    } else {
        onFaile?.invoke(response)
    }
}
