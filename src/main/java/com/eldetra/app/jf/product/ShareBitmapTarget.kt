/*
 * Saves images loaded by Glide into the cache directory and then shares them together. Each target
 * handles one image, but several targets share one counter and one URI list. The load that
 * finishes last opens the system chooser with every image saved so far. Failures count toward the
 * total too, so one failed image does not hold back the share.
 */
package com.eldetra.app.jf.product

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import androidx.core.content.FileProvider
import com.eldetra.app.jf.JFApplication
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.internal.Ref

/**
 * count and uris must be the same objects for all targets of one share, and shareCount must equal
 * the number of loads started, or the chooser opens early or not at all.
 */
class ShareBitmapTarget(
    private val uris: ArrayList<Uri>,
    private val count: Ref.IntRef,
    private val shareCount: Int
) : CustomTarget<Bitmap>() {

    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        maybeShare(count, shareCount, uris)
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
        val applicationContext = JFApplication.getInstance().appContext
        val cacheDir =
            JFApplication.getInstance().appContext.applicationContext.cacheDir
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }
        //创建文件夹，存放临时图片
        val imgCache = File(cacheDir, "tempImages")
        //保存图片的文件夹不存在，创建文件夹
        if (!imgCache.exists()) {
            imgCache.mkdir()
        }
        //图片名
        val imgName = "${System.currentTimeMillis()}_${java.util.UUID.randomUUID()}.png"
        val media = File(imgCache, imgName)
        try {
            FileOutputStream(media).use { fos ->
                resource.compress(Bitmap.CompressFormat.JPEG, 100, fos)
                fos.flush()
            }
        } catch (e: IOException) {
            e.printStackTrace()
            maybeShare(count, shareCount, uris)
            return
        }
        // The authority must match a FileProvider declared for the app, or getUriForFile throws.
        val uri = FileProvider.getUriForFile(
            applicationContext,
            "com.eldetra.app.jf.fileprovider",
            media
        )
        uris.add(uri)
        maybeShare(count, shareCount, uris)
    }

}

/**
 * Counts one finished load; once shareCount loads have come in, the count starts again and the system chooser opens
 * with the images that were saved.
 */
internal fun maybeShare(count: Ref.IntRef, shareCount: Int, uris: ArrayList<Uri>) {
    if (++count.element == shareCount) {
        count.element = 0
        val shareIntent = android.content.Intent()
        shareIntent.action = android.content.Intent.ACTION_SEND_MULTIPLE
        shareIntent.flags = android.content.Intent.FLAG_ACTIVITY_NEW_TASK
        shareIntent.addFlags(android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION)
        shareIntent.putParcelableArrayListExtra(android.content.Intent.EXTRA_STREAM, uris)
        shareIntent.type = "image/*"
        JFApplication.getInstance().currentActivity!!.startActivity(
            android.content.Intent.createChooser(shareIntent, "分享")
        )
    }
}
