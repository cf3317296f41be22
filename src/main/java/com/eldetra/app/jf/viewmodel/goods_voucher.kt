/*
 * An immutable voucher record with id, type and primary as non-null strings.
 */
package com.eldetra.app.jf.viewmodel

data class goods_voucher(
    val id: String,
    val type: String,
    val primary: String
)
