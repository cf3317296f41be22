/*
 * Describes one platform with name, logo and auth URL; only isSelected is mutable, defaulting to
 * false.
 */
package com.eldetra.app.jf.bean

data class GoodsPlatformItem(
    val name: String,
    val logo: String,
    val type: String,
    val is_miaoshou: Int,
    val auth_url: String,
    var isSelected: Boolean=false
)
