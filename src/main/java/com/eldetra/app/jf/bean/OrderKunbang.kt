package com.eldetra.app.jf.bean

/**
 * Only goods_num is mutable; price and weight stay strings.
 */
data class OrderKunbang(
    val goods_id: String,   //商品ID
    val goods_name: String, //商品名称
    var goods_num: Int,     //购买的数量
    val spec_id: String,    //规格ID
    val goods_price: String,  //规格的价格
    val goods_weight: String,  //规格的重量
)
