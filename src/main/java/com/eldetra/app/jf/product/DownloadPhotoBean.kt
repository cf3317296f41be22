/*
 * Holds one photo entry with a mutable checked flag, URL and counts.
 */
package com.eldetra.app.jf.product

data class DownloadPhotoBean(
    val img: String,
    val name: String? = null,
    var isChecked: Boolean = false,
    var url: String? = null,
    var listCount: Int = 0,
    var realCountInList: Int = 0
)
