/*
 * Pairs display text with an upload value (empty by default) and a selection flag that can change.
 */
package com.eldetra.app.jf.bean

data class SelectPdFilterBean(
    val showText: String,
    val uploadContent: String = "",
    var isSelected: Boolean = false
)
