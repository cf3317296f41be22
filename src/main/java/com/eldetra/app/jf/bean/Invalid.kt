/*
 * Groups store and goods ids and names with a list of Goods.
 */
package com.eldetra.app.jf.bean

data class Invalid(
    val store_id: String,
    val goods_id: String,
    val goods_name: String,
    val spec_name: String,
    val goods: List<Goods>,
    val store_name: String
)
