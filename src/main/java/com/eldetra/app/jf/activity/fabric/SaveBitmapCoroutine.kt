package com.eldetra.app.jf.activity.fabric

import android.graphics.BitmapFactory
import app.util.CommonUtils
import java.io.File

suspend fun JYFabricMianliaoGoodsActivity.saveBitmap(pictureFile: File): File {
    val bitmap = BitmapFactory.decodeFile(pictureFile.path)
    // The file is named by the current millis, so saves made in the same millisecond share a name.
    val file = File(CommonUtils.getSaveDir(this), "${System.currentTimeMillis()}.png")
    CommonUtils.writeBitmap(bitmap, file)
    return file
}
