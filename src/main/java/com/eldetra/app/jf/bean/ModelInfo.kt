/*
 * Immutable four-field record: a numeric id plus name, image and tag strings.
 */
package com.eldetra.app.jf.bean

data class ModelInfo(
    val id: Int,
    val name: String,
    val image: String,
    val tag: String
)
