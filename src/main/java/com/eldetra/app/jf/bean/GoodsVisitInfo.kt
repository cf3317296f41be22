/*
 * Holds one read-only view_id string, so equal view_ids give equal instances.
 */
package com.eldetra.app.jf.bean

data class GoodsVisitInfo(
    val view_id:String
)
