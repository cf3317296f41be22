/*
 * Holds one listed product with its store, category and puhuo entries; isSelected is a mutable
 * flag that starts false.
 */
package com.eldetra.app.jf.bean

data class GoodsListItem(
    val goods_id: String,
    val goods_name: String,
    val goods_image: String,
    val goods_price: String,
    val store_name: String,
    val catname: String,
    val puhuo_time: String,
    val status: Int,
    val puhuo_plt: List<PuhuoItem>,
    var isSelected: Boolean = false
)
