/*
 * Serializable pair of thumbnail URL and picture name, both mutable.
 */
package com.eldetra.app.jf.tools.checkbigimage.bean

import java.io.Serializable

class ImageInfo(var thumbnailUrl: String, var picName: String) : Serializable {
    constructor() : this("", "")
}
