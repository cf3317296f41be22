package com.eldetra.app.jf.bean

/**
 * 订单中的商品(有规格)
 */
data class OrderGoods(
    val goods_id: String,
    val goods_name: String,
    val quality_price: String,
    val catid: String,
    val specs: List<OrderSpec>,
    val voucher_goods :MutableList<VoucherBean>?
)
