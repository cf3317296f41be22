/*
 * Groups two AiMaterialGoods items with a list of image strings and a list of tags.
 */
package com.eldetra.app.jf.bean

data class AiMaterialList(
    val goods1: AiMaterialGoods,
    val goods2: AiMaterialGoods,
    val images: List<String>,
    val tags: List<String>)
