/*
 * Describes a newcomer channel: banner, quota figures, timestamps, eligibility and a goods list.
 * Every parameter has a default, so Kotlin also generates a no-argument constructor, and an
 * instance built through it starts with 0, 0L or null in every field.
 */
package com.eldetra.app.jf.model

import com.google.gson.annotations.SerializedName

/**
 * SerializedName names the snake_case key for a field. quota, jointime, banner, eligible and goods carry
 * no annotation.
 */
data class NewcomerChannelModel(
    val banner: String? = null,
    val quota: Int = 0,
    @field:SerializedName("quota_used") val quotaUsed: Int = 0,
    @field:SerializedName("quota_total") val quotaTotal: Int = 0,
    @field:SerializedName("end_time") val endTime: Long = 0L,
    val jointime: Long = 0L,
    val eligible: String? = null,
    val goods: List<GoodsBean>? = null
) {
    /**
     * One entry of goods. Its prices stay as strings, and goodsId defaults to 0.
     */
    data class GoodsBean(
        @field:SerializedName("goods_id") val goodsId: Int = 0,
        @field:SerializedName("goods_name") val goodsName: String? = null,
        @field:SerializedName("goods_image") val goodsImage: String? = null,
        @field:SerializedName("original_price") val originalPrice: String? = null,
        @field:SerializedName("newcomer_price") val newcomerPrice: String? = null
    )
}
