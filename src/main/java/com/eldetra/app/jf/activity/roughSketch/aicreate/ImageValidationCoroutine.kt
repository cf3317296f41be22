/*
 * Downloads each network-address entry in the activity adapter's data through Glide and saves each
 * file to the gallery with saveVideoToGallery, counting saves that return a uri. Once all items
 * are processed, it switches to the main thread and vibrates once if at least one save succeeded.
 * Glide's blocking get() must not run on the main thread, so callers need to invoke this from a
 * background dispatcher.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import com.eldetra.app.jf.JFApplication
import com.bumptech.glide.Glide
import app.util.saveVideoToGallery
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AiImageCreateActivity.validateImages() {
    var successCount = 0
    var failCount = 0
    if (!adapter.data.isEmpty()) {
        adapter.data.forEach { item ->
            // 校验是否是网络url。
            if (isUrlValid(item.first) && item.first.startsWith("fail_video_").not()) {
                val inputUrl = item.first
                val url = if (inputUrl.startsWith("http://")) {
                    "https://" + inputUrl.removePrefix("http://")
                } else {
                    inputUrl
                }
                try {
                    // 先下载至缓存目录
                    val file = Glide.with(this)
                        .asFile()
                        .load(url)
                        .submit()
                        .get()

                    // 再保存到公共相册
                    val uri = saveVideoToGallery(
                        JFApplication.getInstance().getAppContext(),
                        file
                    )

                    // A null uri means the gallery save did not produce an entry, so it counts as
                    // a failure.
                    if (uri != null) {
                        successCount++
                    } else {
                        failCount++
                    }
                } catch (e: Exception) {
                    failCount++
                }
            }
        }

        // Vibration happens on the main thread and only after the whole loop has finished, so one
        // buzz covers the whole batch.
        withContext(Dispatchers.Main) {
            if (successCount > 0) {
                vibratePhoneOnce()
            }
        }
    }
}

// Only http(s) addresses are downloaded; local paths and placeholders are skipped.
private fun isUrlValid(url: String): Boolean = android.webkit.URLUtil.isNetworkUrl(url)

// One short buzz to tell the user the save finished.
private fun AiImageCreateActivity.vibratePhoneOnce() {
    // Without a vibrator service the method returns silently.
    val vibrator = getSystemService(android.content.Context.VIBRATOR_SERVICE) as android.os.Vibrator? ?: return
    // API 26 and later use a 100 ms one-shot effect at default amplitude; older releases use the
    // deprecated millisecond overload.
    if (android.os.Build.VERSION.SDK_INT >= 26) {
        vibrator.vibrate(android.os.VibrationEffect.createOneShot(100, android.os.VibrationEffect.DEFAULT_AMPLITUDE))
    } else {
        @Suppress("DEPRECATION")
        vibrator.vibrate(100)
    }
}
