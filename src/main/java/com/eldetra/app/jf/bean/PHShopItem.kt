/*
 * Holds a store tool entry with its status, update and expiry times.
 */
package com.eldetra.app.jf.bean

data class PHShopItem(
    val logo: String,
    val store_name: String,
    val tool_name: String,
    val status: Int,
    val update_time: String,
    val expire_time: String // 过期时间
)
