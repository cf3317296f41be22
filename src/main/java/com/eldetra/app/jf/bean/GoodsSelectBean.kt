package com.eldetra.app.jf.bean

/**
 * buy_num and num are strings, so parse them before comparing quantities; num may be null.
 */
data class GoodsSelectBean(
    val goods_id: String,//	商品id
    val spec_id: String,//	规格id
    var buy_num: String,//	数量
    var num: String? = null//总库存
)
