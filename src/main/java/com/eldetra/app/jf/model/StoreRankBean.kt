/*
 * Serializable entry of name, sort and url strings, with sort kept as a String.
 */
package com.eldetra.app.jf.model

import java.io.Serializable

data class StoreRankBean(
    val name: String,
    val sort: String,
    val url: String
):Serializable
