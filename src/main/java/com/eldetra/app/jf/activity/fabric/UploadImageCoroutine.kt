/*
 * Runs the save step on the IO dispatcher, then uploads the new file under an "image_search"
 * timestamp key, skipped when cosUploadHelper is null.
 */
package com.eldetra.app.jf.activity.fabric

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun JYFabricMianliaoGoodsActivity.uploadImage(pictureFile: File) {
    val file = withContext(Dispatchers.IO) { saveBitmap(pictureFile) }
    cosUploadHelper?.upload(file.path, ("image_search${System.currentTimeMillis()}"))
}
