/*
 * Holds one order line: goods and spec identity, prices, weight, bundle details, crop sizes and
 * quantity. Its id fields let callers address the line by where it came from.
 */
package com.eldetra.app.jf.bean

import android.text.TextUtils
import com.eldetra.app.jf.model.newConfirmOrder.bean.EditSizeBean

data class OrderSpec(
    val goods_name: String,
    val spec_name: String,
    val spec_id: String,
    val cart_id: String,
    var weight: String,
    var depot_id: String,
    // 商品图片
    val goods_image: String,
    // 付款单价
    val pay_price: String,
    //商品金额
    val goods_price: String,
    val need_kunbang: String,
    val is_zhifa: Int,
    val kunbang_goods: OrderKunbang,
    var num: Int,
    var spec_size_change: List<EditSizeBean>, //裁剪的具体规格
    var goods_type : String
) {
    /**
     * Picks the id by source: "cart" gives cart_id, "goods" gives spec_id, "depot" gives depot_id,
     * and any other value gives an empty string.
     */
    fun getPrimaryId(type: String): String {
        return when {
            TextUtils.equals("cart", type) -> cart_id
            TextUtils.equals("goods", type) -> spec_id
            TextUtils.equals("depot", type) -> depot_id
            else -> ""
        }
    }
}
