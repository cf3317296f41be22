/*
 * Pairs an Int total with a list of DepotLogBean entries, shaped like DepotListResult.
 */
package com.eldetra.app.jf.bean

data class DepotLogResult(
    val total: Int,
    val list: List<DepotLogBean>
)
