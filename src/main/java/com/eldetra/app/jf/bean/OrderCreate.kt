/*
 * Holds an id, sn and price, all kept as strings.
 */
package com.eldetra.app.jf.bean

data class OrderCreate(
    val id: String,
    val sn: String,
    val price: String
)
