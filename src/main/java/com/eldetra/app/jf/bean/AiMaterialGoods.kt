/*
 * Holds one goods item's id, name, image string and store id.
 */
package com.eldetra.app.jf.bean

data class AiMaterialGoods(
    val goods_id: String,
    val goods_name: String,
    val goods_img: String,
    val store_id: String

)
