/*
 * Decodes the image file into a bitmap and hands it to CommonUtils to write into a new,
 * timestamp-named .png file in the compress image directory, returning that file.
 */
package com.eldetra.app.jf.activity.fabric

import android.graphics.BitmapFactory
import androidx.lifecycle.SharedHelpers
import app.util.CommonUtils
import java.io.File

class BitmapSaveToPngCoroutine(
    private val activity: JYNewFabricShellGoodsActivity,
    private val file: File
) {
    fun save(): File {
        val sourceBitmap = BitmapFactory.decodeFile(file.path)
        val compressFile = File(CommonUtils.getCompressImageDir(activity), SharedHelpers.withSuffix(System.currentTimeMillis(), ".png"))
        CommonUtils.compressBitmapToFile(sourceBitmap, compressFile)
        return compressFile
    }
}
