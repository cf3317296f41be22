/*
 * Takes no request arguments: it calls service.clearInvalidList and passes the response to
 * onSuccess or onFaile, skipping whichever callback is null.
 */
package com.eldetra.app.jf.viewmodel

import com.eldetra.app.jf.net.ApiResponse

suspend fun ShoppingCartViewModule.clearInvalidListRequest(
    onSuccess: ((ApiResponse<*>) -> Unit)?,
    onFaile: ((ApiResponse<*>) -> Unit)?
) {

    val response: ApiResponse<*> = service.clearInvalidList()
    if (response.isSuccessResponse()) {
        onSuccess?.invoke(response)
    } else {
        onFaile?.invoke(response)
    }
}
