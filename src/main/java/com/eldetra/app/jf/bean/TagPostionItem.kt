/*
 * An immutable name and value pair, and equality compares both strings.
 */
package com.eldetra.app.jf.bean

data class TagPostionItem(
    val name:String,
    val value:String
)
