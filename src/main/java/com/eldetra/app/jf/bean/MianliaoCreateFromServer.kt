/*
 * Immutable record of a prompt, its image list, size, aspect ratio, token and name.
 */
package com.eldetra.app.jf.bean

data class MianliaoCreateFromServer(
    val id: Int,
    val prompt: String,
    val images: List<String>,
    val image_size: String,
    val token: String,
    val aspect_ratio: String,
    val name: String
)
