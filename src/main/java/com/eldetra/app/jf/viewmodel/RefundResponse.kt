package com.eldetra.app.jf.viewmodel

/**
 * Groups three string identifiers, id, sn and rec_id, in one value.
 */
data class RefundResponse(
    val id: String,
    val sn: String,
    val rec_id: String,
)
