/*
 * Toggles a goods item's collect state through the service and passes the response to one of two
 * optional callbacks.
 */
package com.eldetra.app.jf.product

import com.eldetra.app.jf.model.GoodDetailModel
import com.eldetra.app.jf.net.ApiResponse

internal suspend fun GoodsDetailViewModel.collectPostNet(
    detail: GoodDetailModel,
    onSuccess: ((ApiResponse<*>) -> Unit)? = null,
    onFaile: ((ApiResponse<*>) -> Unit)? = null,
) {


    // The flag sent is the opposite of the current state: is_collect 0 sends "1", and any other
    // value, such as 1, sends "0".
    val result = service.setGoodsCollect(
        detail.getGoodsid(),
        if (detail.getIs_collect() == 0) "1" else "0"
    )

    if (result.isSuccessResponse()) {
        onSuccess?.invoke(result)
    } else {
        onFaile?.invoke(result)
    }

}
