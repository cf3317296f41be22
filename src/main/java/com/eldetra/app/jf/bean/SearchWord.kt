/*
 * Wraps one search text, which is an empty string unless given.
 */
package com.eldetra.app.jf.bean

data class SearchWord(
    val text: String = ""
)
