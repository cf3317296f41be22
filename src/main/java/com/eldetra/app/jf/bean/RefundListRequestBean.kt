/*
 * Refund list query fields; limit defaults to "20" and is read-only, the rest are nullable.
 */
package com.eldetra.app.jf.bean

data class RefundListRequestBean(
    var page:Int?,
    val limit:String="20",
    var refund_type:String?,
    var refund_state:String?,
    var is_distribution: String?,
    var search:String?

)
