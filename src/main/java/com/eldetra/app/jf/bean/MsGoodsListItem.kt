/*
 * Immutable goods entry; ids, times and prices are all kept as strings, and only status is
 * numeric.
 */
package com.eldetra.app.jf.bean

data class MsGoodsListItem(
    val status: Int,
    val goods_name: String,
    val goods_image: String,
    val goods_id: String,
    val start_time: String,
    val end_time: String,
    val goods_price: String,
    val seckill_price: String,
    val start_hour: String,
    val day_time: String
)
