/*
 * Suspends on service.cartDepotCheck for the cart id; the response reaches onFaile whenever
 * isSuccessResponse() is false, and onSuccess otherwise.
 */
package com.eldetra.app.jf.viewmodel

import com.eldetra.app.jf.net.ApiResponse

suspend fun ShoppingCartViewModule.requestMakeDepotRequest(
    cartId: String,
    onSuccess: ((ApiResponse<*>) -> Unit)?,
    onFaile: ((ApiResponse<*>) -> Unit)?
) {

    val response: ApiResponse<*> = service.cartDepotCheck(cartId)
    if (response.isSuccessResponse()) {
        onSuccess?.invoke(response)
    } else {
        onFaile?.invoke(response)
    }
}
