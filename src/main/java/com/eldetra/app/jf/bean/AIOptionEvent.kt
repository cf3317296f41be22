/*
 * Pairs an integer type code with a list of AIKuanShi options.
 */
package com.eldetra.app.jf.bean

data class AIOptionEvent(
    val type: Int,
    val list: List<AIKuanShi>
)
