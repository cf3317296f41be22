/*
 * Immutable holder for a share title, share image string and rule text.
 */
package com.eldetra.app.jf.bean

data class ShareContent(val share_title: String, val share_img: String, val rule: String)
