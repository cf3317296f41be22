/*
 * Holds one goods line's image, price, spec name, quantity and type, all as strings.
 */
package com.eldetra.app.jf.bean

data class BypGoods(
    val goods_image:String,
    val goods_price:String,
    val goods_spec_name:String,
    val goods_num:String,
    val goods_type:String
)
