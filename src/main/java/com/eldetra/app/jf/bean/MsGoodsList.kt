/*
 * Pairs one banner string with a list of MsGoodsListItem entries.
 */
package com.eldetra.app.jf.bean

data class MsGoodsList(
    val banner: String,
    val list: List<MsGoodsListItem>
)
