/*
 * Fetches goods filter data through the lazyTaskB service and publishes it. type is cleared first,
 * so it stays empty when the response has no data or the call throws. Non-empty data sets type to
 * its JSON, and MMKV gets the JSON even when the data is empty.
 */
package com.eldetra.app.jf.manager.httpManager

import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.net.GoodsService
import com.blankj.utilcode.util.GsonUtils
import com.tencent.mmkv.MMKV

/**
 * 拉取商品筛选数据:先清空 JFApplication 的 type,数据非空时写入 type,
 * 并存入 MMKV "key_product_attribute_selection"。
 */
suspend fun fetchGoodsSelectFilter() {
    JFApplication.getInstance().setType("")

    val service = BackgroundRequest.lazyTaskB.value as GoodsService
    val response = service.requestGoodsSelectFilterSuspend()
    // With null data, MMKV keeps its previous value.
    val data = response.data ?: return

    val encoded = data
    if (encoded.isNotEmpty()) {
        val jsonString = GsonUtils.toJson(encoded)
        JFApplication.getInstance().setType(jsonString)
    }
    MMKV.defaultMMKV().encode("key_product_attribute_selection", GsonUtils.toJson(encoded))
}
