/*
 * Wraps a read-only list of image strings in one data class.
 */
package com.eldetra.app.jf.bean

data class ImgCreateFromServer(
    val images: List<String>
)
