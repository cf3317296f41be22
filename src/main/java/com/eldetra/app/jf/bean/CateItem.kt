/*
 * Top-level category node with a value, a label and nested CateItemOne children.
 */
package com.eldetra.app.jf.bean

data class CateItem(
    val value:Int,
    val label:String,
    val children:List<CateItemOne>
)
