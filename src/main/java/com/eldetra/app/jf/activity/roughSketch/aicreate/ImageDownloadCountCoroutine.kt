/*
 * Saves each image in the adapter to the gallery in turn, counting successes and failures, then
 * reports both counts on the main thread. An empty list does nothing and shows no toast.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import app.util.CommonUtils
import com.eldetra.app.jf.JFApplication
import com.bumptech.glide.Glide
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ImageDownloadCountCoroutine(private val activity: AiImageCreateActivity) {
    suspend fun run() {
        if (activity.adapter.data.size > 0) {
            val successCount = Ref.IntRef()
            val failCount = Ref.IntRef()

            for (item in activity.adapter.data) {
                val url = item.first
                val hasPendingCreate = activity.hasPendingCreate
                // With hasPendingCreate, both AI suffixes are stripped; otherwise "_ai_700"
                // becomes "_ai". For example, "x_ai_700.jpg" gives "x.jpg" or "x_ai.jpg".
                val finalUrl = if (hasPendingCreate) {
                    url.replace("_ai_700", "").replace("_ai", "")
                } else {
                    url.replace("_ai_700", "_ai")
                }

                try {
                    // get() blocks until Glide has the file, so run must be called off the main
                    // thread; any exception counts as one failure.
                    val file = Glide.with(activity).asFile().load(finalUrl).submit().get()
                    val uri = CommonUtils.saveImageToGallery(JFApplication.getInstance().getAppContext(), file)
                    // A null uri from the gallery save also counts as a failure.
                    if (uri != null) {
                        successCount.element++
                    } else {
                        failCount.element++
                    }
                } catch (e: Exception) {
                    failCount.element++
                }
            }

            // 回到主线程更新 UI
            withContext(Dispatchers.Main) { ImageDownloadReportCoroutine(failCount, successCount).run() }
        }
    }
}
