/*
 * Downloads each image URL through Glide as a file and copies it to the gallery, counting the
 * results. One toast on the main thread reports the outcome. Because get() blocks, callers must
 * run this off the main thread.
 */
package com.eldetra.app.jf.activity

import android.content.Intent
import android.net.Uri
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.CommonUtils

suspend fun JYSharePicturesActivity.saveSharePictures(imageUrlList: List<String>) {
    var successCount = 0
    var failCount = 0
    for (imageUrl in imageUrlList) {
        try {
            val glideFile = Glide.with(this@saveSharePictures)
                .asFile()
                .load(imageUrl)
                .submit()
                .get()
            val resultUri = CommonUtils.saveImageToGallery(this@saveSharePictures, glideFile)
            if (resultUri != null) {
                successCount++
                try {
                    if (glideFile != null && glideFile.exists()) {
                        val mediaScanIntent = Intent(
                            "android.intent.action.MEDIA_SCANNER_SCAN_FILE",
                            Uri.fromFile(glideFile)
                        )
                        sendBroadcast(mediaScanIntent)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                failCount++
            }
        } catch (e: Exception) {
            // Any download or save exception counts as one failure, and the loop moves on to the
            // next URL.
            failCount++
        }
    }
    withContext(Dispatchers.Main) {
        // A single saved image is enough for the saved message. Zero successes, including an empty
        // list, shows the failure toast.
        if (successCount == 0) {
            CommonUtils.showFormattedToastAlt("保存图片失败")
        } else {
            CommonUtils.showFormattedToastAlt("图片已保存到手机相册")
        }
    }
}
