/*
 * Mutable form fields that all default to empty strings, so construction with no arguments works.
 */
package com.eldetra.app.jf.bean

data class FeedBackBean(var title: String = "",
                        var content: String = "",
                        var mobile: String = "",
                        var images:String="") {
}
