/*
 * Downloads each image URL at full size through Glide, copies it into the app's image temp
 * directory and asks the media scanner to index the copy. The returned URIs cover only successful
 * images, because each failure is logged and skipped; the list can therefore be empty.
 * future.get() blocks, so callers run this off the main thread.
 */
package com.eldetra.app.jf.fragment.circle

import android.content.Intent
import android.net.Uri
import app.util.CommonUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import java.io.File

suspend fun TalentFragment.loadImages(imgs: List<String>): ArrayList<Uri> {
    val files = ArrayList<Uri>()
    var i = 0
    val n = imgs.size
    while (i < n) {
        val img = imgs[i]
        try {
            val future = Glide.with(TalentFragment.getContextOf(this)!!).load(img).downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
            val imageFile = future.get()
            // The name is the current millis with the index appended, so millis 5000 and index 2
            // give "50002.jpg".
            val file = File(CommonUtils.getImageTempDir(TalentFragment.getContextOf(this)), "" + System.currentTimeMillis() + i + ".jpg")
            CommonUtils.copyFile(imageFile, file)
            files.add(Uri.fromFile(file))
            TalentFragment.getActivityOf(this)?.sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://$file")))
        } catch (e: Exception) {
            CommonUtils.logErrorArgs("TalentFragment", "图片下载异常=$img")
        }
        i++
    }
    return files
}
