/*
 * Carries goods id and name, tag name and position, and specs, all as plain strings.
 */
package com.eldetra.app.jf.bean

data class DisCreateBean(
                         val goods_id: String,
                         val goods_name:String,
                         val tag_name:String,
                         val tag_position:String,
                         val specs:String
) {
}
