/*
 * Carries an id, name, status and hour, plus a nested GoodsMsInfoGoods count.
 */
package com.eldetra.app.jf.bean

data class GoodsMsInfo(
    val id: String,
    val name: String,
    val status: Int,
    val hour: Int,
    val goods: GoodsMsInfoGoods
)
