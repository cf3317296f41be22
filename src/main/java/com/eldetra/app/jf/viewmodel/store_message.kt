/*
 * Pairs a store id with its message text, both as non-null strings.
 */
package com.eldetra.app.jf.viewmodel

data class store_message(
    val store_id: String,
    val message: String
)
