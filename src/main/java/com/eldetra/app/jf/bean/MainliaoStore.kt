/*
 * Holds one store record; isSelected is its only mutable field, so it can change after
 * construction.
 */
package com.eldetra.app.jf.bean

data class MainliaoStore(
    val id: Int,
    val tname: String,
    val domain: String,
    var isSelected: Boolean
)
