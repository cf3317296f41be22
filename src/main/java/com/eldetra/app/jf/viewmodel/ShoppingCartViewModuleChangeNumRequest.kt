/*
 * Sends the cart id and new count, both as strings, to service.changeCartNumKot, then hands the
 * response to onSuccess when isSuccessResponse() holds, else to onFaile.
 */
package com.eldetra.app.jf.viewmodel

import com.eldetra.app.jf.net.ApiResponse

suspend fun ShoppingCartViewModule.changeNumRequest(
    cartId: String,
    num: String,
    onSuccess: ((ApiResponse<*>) -> Unit)?,
    onFaile: ((ApiResponse<*>) -> Unit)?
) {

    val response: ApiResponse<*> = service.changeCartNumKot(cartId, num)
    if (response.isSuccessResponse()) {
        onSuccess?.invoke(response)
    } else {
        onFaile?.invoke(response)
    }
}
