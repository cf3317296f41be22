/*
 * Pairs a total count with a list of ModelItemBean entries; nothing checks they agree.
 */
package com.eldetra.app.jf.bean

data class ModelBean(
    val total: Int,
    val list: List<ModelItemBean>
)
