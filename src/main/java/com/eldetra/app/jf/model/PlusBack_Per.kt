/*
 * Holds three required string fields; none has a default or a JSON rename.
 */
package com.eldetra.app.jf.model

data class PlusBack_Per(
    val is_plus: String,
    val expire_at: String,
    val content: String
)
