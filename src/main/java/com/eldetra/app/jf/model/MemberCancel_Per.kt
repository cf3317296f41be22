/*
 * Immutable pair of status and refuse_message, both non-null strings.
 */
package com.eldetra.app.jf.model

data class MemberCancel_Per(
    val status: String,
    val refuse_message: String
)
