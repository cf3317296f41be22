/*
 * Downloads each image URL through Glide on the IO dispatcher and copies the cached file into the
 * app's image temp directory. It then asks the media scanner to index each copy and returns URIs
 * only for the images that succeeded.
 */
package com.eldetra.app.jf.fragment.circle

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.bumptech.glide.Glide
import java.io.File
import kotlinx.coroutines.withContext
import app.util.CommonUtils

suspend fun saveImages(fragment: ZanCircleFragment, imgs: List<String>): ArrayList<Uri> =
    withContext(kotlinx.coroutines.Dispatchers.IO) {
        val uris: ArrayList<Uri> = ArrayList()
        var index: Int = 0
        val size = imgs.size

        while (index < size) {
            val url: String = imgs.get(index)

            try {
                val cached: File = Glide.with(ZanCircleFragment.contextOf(fragment)!!).load(url)
                    .downloadOnly(Int.MIN_VALUE, Int.MIN_VALUE).get()
                // The name joins the current millis and the index, e.g. 1000 and 2 give
                // "10002.jpg".
                val saved: File = File(CommonUtils.getImageTempDir(ZanCircleFragment.contextOf(fragment)), "" + System.currentTimeMillis() + index + ".jpg")
                CommonUtils.copyFile(cached, saved)
                uris.add(Uri.fromFile(saved))
                val context: Context? = ZanCircleFragment.activityOf(fragment)
                if (context != null) {
                    context.sendBroadcast(Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.parse("file://" + saved)))
                }
            } catch (e: java.lang.Exception) {
                CommonUtils.logErrorArgs("ZanCircleFragment", "\u56fe\u7247\u4e0b\u8f7d\u5f02\u5e38=" + url)
            }

            ++index
        }

        uris
    }
