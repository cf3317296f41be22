/*
 * Second-level category node with a value, a label and CateItemTwo children.
 */
package com.eldetra.app.jf.bean

data class CateItemOne(
    val value:Int,
    val label:String,
    val children:List<CateItemTwo>
)
