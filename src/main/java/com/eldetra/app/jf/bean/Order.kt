/*
 * Immutable order record; every field, price and status included, is held as text.
 */
package com.eldetra.app.jf.bean

data class Order(
    val status: String,
    val add_time: String,
    val pay_price: String,
    val store_name: String,
    val pay_sn: String,
    val evaluation_state: String
)
