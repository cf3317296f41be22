/*
 * Pairs a list of GoodsPlatformItem entries with an integer is_use value.
 */
package com.eldetra.app.jf.bean

data class GoodsPlatformList(
    val platform: List<GoodsPlatformItem>,
    val is_use: Int
)
