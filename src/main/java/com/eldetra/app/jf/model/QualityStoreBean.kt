/*
 * Serializable holder of three image strings and two ADModel lists, banner and hot-goods.
 */
package com.eldetra.app.jf.model

import java.io.Serializable

data class QualityStoreBean(
    val img1: String,
    val img2: String,
    val img3: String,
    val banner: List<ADModel>,
    val hot_goods_title: String,
    val hot_goods_adv: List<ADModel>
): Serializable
