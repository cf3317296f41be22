/*
 * Downloads an image through Glide, saves it to the gallery and reports the saved path, or a
 * failure, to ShowBigPhotoActivity on the main thread.
 */
package com.eldetra.app.jf.activity

import com.eldetra.app.jf.JFApplication
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.util.CommonUtils

class SaveBigPhotoCoroutine(private val activity: ShowBigPhotoActivity, private val url: String) {

    suspend operator fun invoke() {
        try {
            // Glide's blocking get() throws on the main thread, so invoke needs a background
            // dispatcher.
            val file = Glide.with(activity).asFile().load(url).submit().get()
            val savedPath = CommonUtils.saveImageToGallery(
                JFApplication.getInstance().appContext,
                file
            )
            withContext(Dispatchers.Main) {
                activity.saveImageResult(savedPath)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            withContext(Dispatchers.Main) {
                activity.imageSaveFailed()
            }
        }
    }
}
