/*
 * Holds one product with its specs, discounts and mutable counters, identified only by goods_id.
 */
package com.eldetra.app.jf.bean

data class Goods(
        val goods_id: String,
        val goods_image: String,
        val goods_name: String,
        val specs: List<Specs>,
        val is_cloud_house: Int,
        val discount_list: MutableList<DisCountItem>,
        var rereshDisIndex: Int,
        var specAllNum: Int = 0,
        var refreshCheckState: Boolean
) {

    /**
     * Any Goods with the same goods_id counts as equal, whatever its specs or counters.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Goods) {
            other.goods_id == goods_id
        } else {
            this === other
        }
    }

    /**
     * Hashes only goods_id, matching equals; the next step gives 32 times the id's hash.
     */
    override fun hashCode(): Int {
        var result = goods_id.hashCode()
        result = 31 * result + goods_id.hashCode()
        return result
    }
}
