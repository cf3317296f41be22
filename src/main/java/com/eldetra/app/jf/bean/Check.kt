/*
 * Holds one timeline entry's text and time, plus whether it ends the list.
 */
package com.eldetra.app.jf.bean

data class Check(
    val content : String,
    val time : String,
    var isLast : Boolean = false  // 是否是最后一个节点
)
