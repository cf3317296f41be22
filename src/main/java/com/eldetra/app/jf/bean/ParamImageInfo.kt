/*
 * Pairs an integer image id with a title that defaults to empty.
 */
package com.eldetra.app.jf.bean

data class ParamImageInfo(
    val id : Int,
    val title : String = ""
)
