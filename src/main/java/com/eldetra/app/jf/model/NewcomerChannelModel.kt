package com.eldetra.app.jf.model

import json.ApiKey

/**
 * ApiKey names the snake_case key for a field. quota, jointime, banner, eligible and goods carry
 * no annotation.
 */
data class NewcomerChannelModel(
    val banner: String? = null,
    val quota: Int = 0,
    @field:ApiKey("quota_used") val quotaUsed: Int = 0,
    @field:ApiKey("quota_total") val quotaTotal: Int = 0,
    @field:ApiKey("end_time") val endTime: Long = 0L,
    val jointime: Long = 0L,
    val eligible: String? = null,
    val goods: List<GoodsBean>? = null
) {
    /**
     * Prices are kept as strings, not numbers.
     */
    data class GoodsBean(
        @field:ApiKey("goods_id") val goodsId: Int = 0,
        @field:ApiKey("goods_name") val goodsName: String? = null,
        @field:ApiKey("goods_image") val goodsImage: String? = null,
        @field:ApiKey("original_price") val originalPrice: String? = null,
        @field:ApiKey("newcomer_price") val newcomerPrice: String? = null
    )
}
