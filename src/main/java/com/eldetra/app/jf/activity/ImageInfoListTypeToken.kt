/*
 * Gson type token that keeps the List<ImageInfo?> element type for deserializing.
 */
package com.eldetra.app.jf.activity

import com.eldetra.app.jf.tools.checkbigimage.bean.ImageInfo

class ImageInfoListTypeToken : com.google.gson.reflect.TypeToken<List<ImageInfo?>?>()
