/*
 * Calls the service's addGoodsJava with the detail's goods id and passes the response to one of
 * two optional callbacks.
 */
package com.eldetra.app.jf.product

import com.eldetra.app.jf.model.GoodDetailModel
import com.eldetra.app.jf.net.ApiResponse

internal suspend fun GoodsDetailViewModel.addToPhPostNet(
    detail: GoodDetailModel,
    onSuccess: ((ApiResponse<*>) -> Unit)? = null,
    onFaile: ((ApiResponse<*>) -> Unit)? = null,
) {
    val result = service.addGoodsJava(detail.getGoodsid())
    // A null callback means that outcome is skipped.
    if (result.isSuccessResponse()) {
        onSuccess?.invoke(result)
    } else {
        onFaile?.invoke(result)
    }
}
