/*
 * Pairs a list of tag strings with a list of TagPostionItem entries.
 */
package com.eldetra.app.jf.bean

data class DisData(
    val tag: List<String>,
    val tag_position: List<TagPostionItem>
) {

}
