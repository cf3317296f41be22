/*
 * Wraps a single integer count, nested as the goods field of GoodsMsInfo.
 */
package com.eldetra.app.jf.bean

data class GoodsMsInfoGoods(
    val num: Int
)
