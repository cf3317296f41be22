/*
 * Entries are equal when their spec_id matches, whatever their name, price, goods id or num.
 */
package com.eldetra.app.jf.bean

data class Kunbang(
    val name: String,
    val price: String,
    val spec_id: String,
    val goodsid: String,
    val num: String
) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else other is Kunbang && other.spec_id == spec_id
    }

    override fun hashCode(): Int {
        var result = spec_id.hashCode()
        // Folds in spec_id again, so the hash still agrees with equals.
        result = 31 * result + spec_id.hashCode()
        return result
    }
}
