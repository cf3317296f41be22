/*
 * Pairs a uid string with a logo string; both are read-only.
 */
package com.eldetra.app.jf.bean

data class HelpLogs(
    val uid: String,
    val logo: String
)
