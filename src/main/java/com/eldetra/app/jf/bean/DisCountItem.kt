/*
 * Holds min_num, max_num and discount_price, all kept as strings rather than numbers.
 */
package com.eldetra.app.jf.bean

data class DisCountItem(
    val min_num: String,
    val max_num:String,
    val discount_price:String
) {
}
