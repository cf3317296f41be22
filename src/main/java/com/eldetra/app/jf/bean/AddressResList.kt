/*
 * Carries a total count and a list of AddressBean entries that may be null.
 */
package com.eldetra.app.jf.bean

data class AddressResList(
    val total: Int,
    val list: List<AddressBean>?)
