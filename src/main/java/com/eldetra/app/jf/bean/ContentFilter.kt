/*
 * Selectable filter option with content and value; Serializable, so Java serialization can write
 * it.
 */
package com.eldetra.app.jf.bean

import java.io.Serializable

data class ContentFilter(
    val content : String,
    val value : String,
    var isSelected : Boolean
): Serializable
