/*
 * Holds two optional ADModel lists, words and adv, both null by default.
 */
package com.eldetra.app.jf.newhome.model

import com.eldetra.app.jf.model.ADModel

data class HotSearchResponse(
    val words: List<ADModel>? = null,
    val adv: List<ADModel>? = null,
)
