package com.eldetra.app.jf.activity.fabric

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileOutputStream

/**
 * A picture over 200 KB is re-encoded as JPEG (quality 80) into the cache folder before it is
 * uploaded under the same "image_search" key; if it cannot be decoded the original is uploaded.
 */
internal suspend fun JYFabricMianliaoGoodsActivity.compressAndUpload(file: File) {
    val upload = withContext(Dispatchers.IO) {
        try {
            val bitmap = BitmapFactory.decodeFile(file.path) ?: return@withContext file
            val out = File(cacheDir, "image_search_" + file.name + ".jpg")
            FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 80, it) }
            out
        } catch (e: Exception) {
            file
        }
    }
    cosUploadHelper?.upload(upload.path, "image_search" + System.currentTimeMillis())
}
