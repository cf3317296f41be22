/*
 * Calls the service's getUniVersion and passes the response to whichever optional callback matches
 * its success state.
 */
package com.eldetra.app.jf.product

import com.eldetra.app.jf.net.ApiResponse

internal suspend fun GoodsDetailViewModel.getUniVersionPostNet(
    onSuccess: ((ApiResponse<*>) -> Unit)? = null,
    onFaile: ((ApiResponse<*>) -> Unit)? = null,
) {

    val result = service.getUniVersion()

    if (result.isSuccessResponse) {
        onSuccess?.invoke(result)
    } else {
        onFaile?.invoke(result)
    }
}
