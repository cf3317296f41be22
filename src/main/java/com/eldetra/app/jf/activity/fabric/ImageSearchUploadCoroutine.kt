/*
 * Re-encodes the image as PNG on Dispatchers.Default, then passes its path and a timestamped
 * image_search name to uploadHelper, if one is set.
 */
package com.eldetra.app.jf.activity.fabric

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class ImageSearchUploadCoroutine(
    private val activity: JYNewFabricShellGoodsActivity,
    private val file: File
) {
    suspend fun upload() {
        val compressFile = withContext(Dispatchers.Default) {
            BitmapSaveToPngCoroutine(activity, file).save()
        }
        activity.uploadHelper?.upload(compressFile.path, "image_search${System.currentTimeMillis()}")
    }
}
