/*
 * Holds a goods id and image, both nullable, and is Serializable.
 */
package com.eldetra.app.jf.bean

import java.io.Serializable

data class GoodsList(
        var goods_id: String?,
        var goods_image: String?
) : Serializable
