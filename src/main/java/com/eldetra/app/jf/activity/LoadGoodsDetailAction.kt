/*
 * Fetches detail for one goods id, caches non-null data under "productInfo" in DataManager, then
 * starts a separate coroutine to load that goods' spec; failed responses, null data and exceptions
 * are silently ignored.
 */
package com.eldetra.app.jf.activity

import androidx.lifecycle.lifecycleScope
import com.eldetra.app.jf.net.GoodsDetailService
import com.eldetra.app.jf.tools.checkbigimage.bean.DataManager
import kotlinx.coroutines.launch

internal suspend fun JYFootprintActivity.loadGoodsDetailAction(goodId: String) {
    try {
        val response = (goodsLazy.value as GoodsDetailService).getGoodsDetail(goodId)
        if (response.isSuccessResponse()) {
            val detailModel = response.data
            if (detailModel != null) {
                DataManager.saveData("productInfo", detailModel)
                lifecycleScope.launch { LoadGoodsSpec(this@loadGoodsDetailAction, goodId)() }
            }
        }
    } catch (_: Exception) {
    }
}
