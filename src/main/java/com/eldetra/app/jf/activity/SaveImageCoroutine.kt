/*
 * Same download-and-save flow as SaveBigPhotoCoroutine, but on success it opens the downloaded
 * file through OpenFileCoroutine, and on any exception it shows a save-failed toast, both on the
 * main thread.
 */
package com.eldetra.app.jf.activity

import com.eldetra.app.jf.JFApplication
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.CommonUtils

class SaveImageCoroutine(private val activity: JYDistributionKotActivity, private val url: String) {

    suspend operator fun invoke() {
        try {
            val file = Glide.with(activity).asFile().load(url).submit().get()
            // The open step receives the downloaded file rather than a value from this save call.
            CommonUtils.saveImageToGallery(JFApplication.getInstance().appContext, file)
            withContext(Dispatchers.Main) {
                OpenFileCoroutine.openFileCoroutine(activity, file)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            withContext(Dispatchers.Main) {
                CommonUtils.showFormattedToastAlt("保存图片失败")
            }
        }
    }
}
