/*
 * Immutable entry where sex is an Int while age stays a String.
 */
package com.eldetra.app.jf.bean

data class ModelItemBean(
    val name: String,
    val tag: String,
    val image: String,
    val age: String,
    val sex: Int,
    val style: String,
    val id: Int
)
