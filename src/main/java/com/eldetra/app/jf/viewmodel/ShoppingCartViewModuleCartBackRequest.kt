/*
 * Suspends on service.cartBack for one cart id and routes the response to onSuccess or onFaile; a
 * null callback means that outcome is ignored.
 */
package com.eldetra.app.jf.viewmodel

import com.eldetra.app.jf.net.ApiResponse

suspend fun ShoppingCartViewModule.cartBackRequest(
    cartId: String,
    onSuccess: ((ApiResponse<*>) -> Unit)?,
    onFaile: ((ApiResponse<*>) -> Unit)?
) {

    val response: ApiResponse<*> = service.cartBack(cartId)
    if (response.isSuccessResponse()) {
        onSuccess?.invoke(response)
    } else {
        onFaile?.invoke(response)
    }
}
