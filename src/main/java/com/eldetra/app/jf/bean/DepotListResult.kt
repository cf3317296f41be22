/*
 * Pairs an Int total with a list of DepotBean entries.
 */
package com.eldetra.app.jf.bean

data class DepotListResult(
    val total: Int,
    val list: List<DepotBean>
)
