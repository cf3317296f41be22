/*
 * Groups a time string with a list of SuccessItemBean entries, compared by value.
 */
package com.eldetra.app.jf.bean

data class MsSuccessBean(
    val time: String,
    val list: List<SuccessItemBean>
)
