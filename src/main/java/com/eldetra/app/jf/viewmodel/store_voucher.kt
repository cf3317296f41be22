/*
 * Links a voucher id to a store, both held as non-null strings.
 */
package com.eldetra.app.jf.viewmodel

data class store_voucher(
    val id: String,
    val store: String
)
