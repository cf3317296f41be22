/*
 * Holds a Gson-mapped offer price: an eligibility flag, a quota and an optional list of per-spec
 * prices.
 */
package com.eldetra.app.jf.model

import com.google.gson.annotations.SerializedName

data class NewcomerGoodsPrice(
    val eligible: Boolean = false,
    @SerializedName("spec_prices")
    val specPrices: List<SpecPrice>? = null,
    val quota: Int = 0
) {
    /**
     * Price is kept as an unparsed String.
     */
    data class SpecPrice(
        @SerializedName("activity_goods_id")
        val activityGoodsId: Int = 0,
        @SerializedName("spec_id")
        val specId: String = "",
        val price: String = ""
    )
}
