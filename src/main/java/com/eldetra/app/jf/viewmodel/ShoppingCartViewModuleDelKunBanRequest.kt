/*
 * Calls service.cartUnbind with the cart id and gives the response to onSuccess if
 * isSuccessResponse() is true, otherwise to onFaile; null callbacks are skipped.
 */
package com.eldetra.app.jf.viewmodel

import com.eldetra.app.jf.net.ApiResponse

suspend fun ShoppingCartViewModule.delKunBanRequest(
    cartId: String,
    onSuccess: ((ApiResponse<*>) -> Unit)?,
    onFaile: ((ApiResponse<*>) -> Unit)?
) {

    val response: ApiResponse<*> = service.cartUnbind(cartId)
    if (response.isSuccessResponse()) {
        onSuccess?.invoke(response)
    } else {
        onFaile?.invoke(response)
    }
}
