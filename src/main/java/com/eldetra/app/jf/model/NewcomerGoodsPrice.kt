package com.eldetra.app.jf.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * With no arguments this is ineligible, with null specPrices and zero quota.
 */
data class NewcomerGoodsPrice(
    val eligible: Boolean = false,
    @b_2("spec_prices")
    val specPrices: List<SpecPrice>? = null,
    val quota: Int = 0
) {
    data class SpecPrice(
        @b_2("activity_goods_id")
        val activityGoodsId: Int = 0,
        @b_2("spec_id")
        val specId: String = "",
        val price: String = ""
    )
}
