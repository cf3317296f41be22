/*
 * Pairs a list of spec entries with a list of product matches.
 */
package com.eldetra.app.jf.bean

data class ColorSizeResponse(
    val spec: List<StoreAddressBean>,
    val match: List<ProductMatch>
)
