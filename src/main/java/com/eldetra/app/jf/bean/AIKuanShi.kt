/*
 * Holds one option's name, image, id and description, plus a mutable selection flag.
 */
package com.eldetra.app.jf.bean

data class AIKuanShi(
    val name: String,
    val image: String,
    val id: String,
    var isSelected: Boolean,
    val des: String


)
