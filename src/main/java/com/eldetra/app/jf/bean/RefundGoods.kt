/*
 * Mutable data class pairing an id with a num, both kept as strings.
 */
package com.eldetra.app.jf.bean

data class RefundGoods(
    var id: String,
    var num: String
)
