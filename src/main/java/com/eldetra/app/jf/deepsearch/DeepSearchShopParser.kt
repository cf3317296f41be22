/*
 * Turns a JSON array of shop objects into DeepSearchShopBean entries, taking the first three goods
 * of each shop from the view model's converter. The finished list goes to saveTextOrGoods on the
 * main dispatcher. The stream handler starts parse on Dispatchers.IO, so the goods requests here
 * run off the main thread.
 */
package com.eldetra.app.jf.deepsearch

import com.eldetra.app.jf.bean.DeepSearchShopBean
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class DeepSearchShopParser(
    val viewModel: DeepSearchViewModel,
    val json: String,
) {

    suspend fun parse() {
        val list = ArrayList<DeepSearchShopBean>()
        // The !! makes a null parse result throw before any request is made.
        val shops = JSON.parseArray(json, JSONObject::class.java)!!
        for (shop in shops) {
            // Only the first three goods of each shop are requested
            val ids = shop.getString("\u5546\u54c1\u603b\u94fe").split(",").take(3).joinToString(",")
            // One goods request is made per shop, in sequence. A shop whose response has null data
            // or fewer than three goods is left out of the list.
            val goods = viewModel.converter.value.getGoodsList(ids).data
            if (goods != null && goods.data.size >= 3) {
                list.add(
                    DeepSearchShopBean(
                        shop.getString("\u5546\u5bb6logo"),
                        shop.getString("\u5546\u5bb6\u540d\u79f0"),
                        shop.getString("\u5546\u5bb6\u7b49\u7ea7\u56fe"),
                        shop.getString("\u5165\u9a7b\u5e74\u4efd"),
                        goods.data[0].goods_image,
                        goods.data[1].goods_image,
                        goods.data[2].goods_image,
                        shop.getString("\u4e3b\u8425"),
                        goods.data[0].goods_store_price,
                        goods.data[1].goods_store_price,
                        goods.data[2].goods_store_price,
                        goods.data[0].goodsid,
                        goods.data[1].goodsid,
                        goods.data[2].goodsid,
                        shop.getString("\u5546\u5bb6id"),
                        shop.getString("\u662f\u5426\u4f18\u9009")
                    )
                )
            }
        }
        // The list is handed over even when it is empty, and only after every shop has been
        // requested.
        withContext(Dispatchers.Main) {
            viewModel.saveTextOrGoods(list)
        }
    }
}
