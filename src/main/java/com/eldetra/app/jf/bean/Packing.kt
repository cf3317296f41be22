/*
 * Describes one packed goods entry with its number, price and weight as strings; Serializable for
 * Java serialization.
 */
package com.eldetra.app.jf.bean

import java.io.Serializable

data class Packing(
    val goods_id: String,
    var goods_name: String,
    val spec_id: String,
    val goods_image: String,
    val goods_num: String,
    val goods_price: String,
    val goods_weight: String,
    val is_point: String
) : Serializable
