/*
 * Runs one of three jobs chosen by mode. The constructors store their arguments in loosely typed
 * fields, and run casts them back. Mode 0 posts a copy of itself with mode 1 onto the loader's UI
 * thread. Mode 1 ends loading and shares through the share SDK, with the image file when it exists
 * and without it otherwise. Any other mode, which the preview constructor sets as 2, downloads url
 * into the cache on the calling thread. It then posts an ImageDownloadResult to the main looper,
 * with a null file if any step fails.
 */
package app.util

import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.widget.ProgressBar
import app.imagepreview.ImageDownloadResult
import com.eldetra.app.jf.tools.checkbigimage.ImagePreviewActivity
import com.eldetra.app.jf.event.LoaderListener
import com.evvevik.app.framework.widgets.photoview.PhotoView
import android.widget.ImageView
import com.bumptech.glide.load.engine.GlideException
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.io.Serializable
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.URL

class ImageShareRunnable : Runnable {
    /**
     * The meaning of each field depends on the constructor. With the share constructor, imageView
     * holds the image File, mPhotoView the UMShareListener and listener the SHARE_MEDIA. With the
     * preview constructor, listener holds the GlideException and desc the ProgressBar.
     */
    val context: Any?
    val url: String?
    val imageView: Any?
    val mPhotoView: Any?
    val listener: Serializable?
    val title: String?
    val desc: Any?
    val mode: Int

    /**
     * Fixes mode at 2, so run takes the download branch, which casts the fields back to these
     * preview types.
     */
    constructor(context: ImagePreviewActivity?, path: String?, title: String?, imageView: ImageView?, mPhotoView: PhotoView?, mProgress: ProgressBar?, exception: GlideException?) {
        mode = 2
        this.context = context
        url = path
        this.title = title
        this.imageView = imageView
        this.mPhotoView = mPhotoView
        listener = exception
        desc = mProgress
    }

    /**
     * Modes 0 and 1 read the fields in this constructor's layout. The download branch expects the
     * preview constructor's types instead.
     */
    constructor(context: LoaderListener?, imageFile: File?, listener: UMShareListener?, url: String?, platform: SHARE_MEDIA?, title: String?, desc: String?, mode: Int) {
        this.mode = mode
        this.context = context
        this.url = url
        this.listener = platform
        imageView = imageFile
        mPhotoView = listener
        this.title = title
        this.desc = desc
    }

    override fun run() {
        when (mode) {
            0 -> {
                // The copy carries the same fields with mode 1. Sharing therefore runs through the
                // activity's runOnUiThread.
                val loaderListener = context as LoaderListener?
                loaderListener!!.getContext().runOnUiThread(ImageShareRunnable(loaderListener,
                        imageView as File?, mPhotoView as UMShareListener?,
                        url, listener as SHARE_MEDIA?, title,
                        desc as String?, 1))
            }

            1 -> {
                // endLoad runs before sharing, whether or not the image file exists.
                val loaderListener1 = context as LoaderListener?
                loaderListener1!!.endLoad()
                run {
                    val path = url
                    val shareDesc = desc as String?
                    val thumbFile = imageView as File?
                    val listener = mPhotoView as UMShareListener?
                    val platform = this@ImageShareRunnable.listener as SHARE_MEDIA?
                    val shareTitle = title
                    // The check is false for both a null file and a missing file. Either case
                    // shares with a null image.
                    if (thumbFile?.exists() == true) {
                        val image = UMImage(loaderListener1.getContext(), thumbFile)
                        // platform!! throws if no SHARE_MEDIA was given.
                        CommonUtils.buildShareActionWithDesc(
                                loaderListener1.getContext(), listener, path, platform!!, image,
                                shareTitle, shareDesc).share()
                    } else {
                        CommonUtils.buildShareActionWithDesc(
                                loaderListener1.getContext(), listener, path, platform!!, null,
                                shareTitle, shareDesc).share()
                    }
                }
            }

            else -> {
                //  保存图片
                val originUrl = url
                // The file name is the millisecond clock value with no extension, for example
                // "1700000000000".
                val outputFileName = System.currentTimeMillis().toString()
                val context = context as ImagePreviewActivity?
                var file: File? = null
                val externalStorage: File?
                externalStorage = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
                    context!!.context.externalCacheDir
                } else {
                    context!!.context.cacheDir
                }
                val path = externalStorage?.absolutePath + File.separator + "image/"
                // Any failure here sets file to null: a malformed URL, an I/O error, or any other
                // exception. The posted result then reports the failure through that null.
                try {
                    val url = URL(originUrl)
                    // A URL whose scheme does not give an HttpURLConnection fails this cast. The
                    // general Exception handler below catches it.
                    val conn = url.openConnection() as HttpURLConnection
                    try {
                        conn.requestMethod = "GET"
                        conn.setRequestProperty("Charset", "UTF-8")
                        conn.connect()
                        // HttpURLConnection throws IOException here for error status codes, so a
                        // 404 ends up as a null file.
                        val inputStream: InputStream = conn.inputStream
                        val inBuff = BufferedInputStream(inputStream)
                        try {
                            val fullPath = path + File.separatorChar + outputFileName
                            file = File(fullPath)
                            // Creates the image directory the first time a file is saved.
                            val parent = file.parentFile
                            if (parent != null && !parent.exists()) {
                                parent.mkdirs()
                            }

                            val output: OutputStream = FileOutputStream(file)
                            // use closes the file stream even if a read or write throws.
                            output.use {
                                val buffer = ByteArray(1024)
                                var len: Int
                                // Copies in 1024-byte chunks until read returns -1 at end of
                                // stream.
                                while (inBuff.read(buffer).also { len = it } != -1) {
                                    output.write(buffer, 0, len)
                                }
                            }
                        } finally {
                            // The input stream closes before the connection is released in the
                            // outer finally.
                            inBuff.close()
                        }
                    } finally {
                        conn.disconnect()
                    }
                } catch (e: MalformedURLException) {
                    file = null
                    e.printStackTrace()
                } catch (e: IOException) {
                    file = null
                    e.printStackTrace()
                } catch (e: Exception) {
                    file = null
                    e.printStackTrace()
                }

                // The handler on the main looper makes ImageDownloadResult run on the UI thread.
                val handler = Handler(Looper.getMainLooper())
                // The result gets back the preview constructor's views and exception. These casts
                // hold only for an instance from that constructor.
                val imageResult = ImageDownloadResult(file, context, title, imageView as ImageView?, mPhotoView as PhotoView?, desc as ProgressBar?, listener as GlideException?)
                handler.post(imageResult)
            }
        }

    }
}
