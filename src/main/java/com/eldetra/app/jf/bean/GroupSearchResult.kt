/*
 * Pairs an Int total with a list of GroupBuyingGoodsBean entries.
 */
package com.eldetra.app.jf.bean

data class GroupSearchResult(
    val total: Int,
    val list: List<GroupBuyingGoodsBean>
)
