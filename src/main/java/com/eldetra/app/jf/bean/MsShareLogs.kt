/*
 * Immutable value pairing a title string with a time string, compared by both fields.
 */
package com.eldetra.app.jf.bean

data class MsShareLogs(
    val title: String,
    val time: String
)
