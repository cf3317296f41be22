/*
 * Carries a total count with a non-null list of AiTaskBean entries.
 */
package com.eldetra.app.jf.bean

data class AiTask(
    val total: Int,
    val list: List<AiTaskBean>)
