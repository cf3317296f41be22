/*
 * Decodes the picture file and writes the bitmap through compressBitmapToFile into the compress
 * image directory under a millisecond-timestamp .png name, returning that new file.
 */
package com.eldetra.app.jf.activity.fabric

import android.graphics.BitmapFactory
import app.util.CommonUtils
import java.io.File

suspend fun JYFabricMianliaoGoodsActivity.saveBitmap(pictureFile: File): File {
    val bitmap = BitmapFactory.decodeFile(pictureFile.path)
    val file = File(CommonUtils.getCompressImageDir(this), "${System.currentTimeMillis()}.png")
    CommonUtils.compressBitmapToFile(bitmap, file)
    return file
}
