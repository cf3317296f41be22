/*
 * Saves an image file that Glide has loaded into shared picture storage, and shows a toast saying
 * whether the save worked. Glide calls onResourceReady with the downloaded file, and that method
 * passes it straight to saveImage. saveImage reads only the image header to learn the MIME type
 * and builds a file name from the current time in milliseconds. On Android 10 and later it inserts
 * a MediaStore row under Pictures and streams the bytes into it. On older versions it copies the
 * file into a folder on external storage and hands the path to MediaFileScanner.
 */
package app.image.save

import android.app.Activity
import android.content.ContentValues
import android.graphics.BitmapFactory
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.text.TextUtils
import app.holder.SharedInstanceHolder
import app.image.target.CustomImageTarget
import app.imagepreview.PreviewDefaults
import app.media.scan.MediaFileScanner
import com.eldetra.app.jf.R
import com.bumptech.glide.request.transition.Transition
import java.io.BufferedInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

/**
 * Glide target that saves the file it is given; activity supplies the content resolver, the string
 * resources and the context for the toasts.
 */
class ImageSaveTarget(val activity: Activity) : CustomImageTarget() {

    /**
     * Copies imageFile into the public pictures area, under a folder named by the preview title.
     * In both branches an IOException is printed and reported with a failure toast rather than
     * thrown.
     */
    override fun saveImage(imageFile: File, transition: Transition<in File>?) {
        val options = PreviewDefaults.defaults
        // An empty title is replaced on the options object itself, so folder is never empty.
        if (TextUtils.isEmpty(options.title)) {
            options.title = "Download"
        }
        val folder = options.title
        // For example, a time of 1712345678901 with a PNG gives the name 1712345678901.png.
        val name: String = "" + System.currentTimeMillis()
        val path = imageFile.absolutePath
        val bfOptions = BitmapFactory.Options()
        // inJustDecodeBounds makes decodeFile read only the header, which fills outMimeType
        // without decoding pixels; the returned bitmap is null and is ignored.
        bfOptions.inJustDecodeBounds = true
        BitmapFactory.decodeFile(path, bfOptions)
        val type = bfOptions.outMimeType
        var formatName: String = ""
        // Dropping the six characters of "image/" leaves the extension, so "image/jpeg" becomes
        // "jpeg". If the type cannot be read, formatName stays empty and the name ends in a bare
        // dot.
        if (!TextUtils.isEmpty(type)) {
            formatName = type.substring(6) // image/jpeg image/png ...
        }
        val filename = "$name.$formatName"
        val outImgFile: String
        //兼容 android10
        //适配 android10
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val resolver = activity.contentResolver
            var bis: BufferedInputStream? = null
            var os: OutputStream? = null
            val values = ContentValues()
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, filename)
            values.put(MediaStore.Images.ImageColumns.DESCRIPTION, filename)
            values.put(MediaStore.MediaColumns.MIME_TYPE, "image/$formatName")
            // The row is placed in Pictures/<folder>/, for example Pictures/Download/ when the
            // title was empty.
            values.put(MediaStore.MediaColumns.RELATIVE_PATH,
                "${Environment.DIRECTORY_PICTURES}/$folder/"
            )
            // insert may return null; no output stream is opened then, and the copy loop is
            // skipped.
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            try {
                bis = BufferedInputStream(FileInputStream(imageFile.absolutePath))
                if (uri != null) {
                    os = resolver.openOutputStream(uri)
                }
                if (os != null) {
                    // Copies in 4 KiB chunks until read returns -1; only len bytes of the last
                    // chunk are written.
                    val buffer = ByteArray(1024 * 4)
                    var len: Int
                    while (bis.read(buffer).also { len = it } != -1) {
                        os.write(buffer, 0, len)
                    }
                    os.flush()
                }

                SharedInstanceHolder.instance.show(activity, activity.getString(
                    R.string.string_toast_save_success,
                    "${Environment.DIRECTORY_PICTURES}/$folder"
                )
                )

                // Setting IS_PENDING to 0 after the write marks the MediaStore entry as finished.
                uri?.let {
                    val values2 = ContentValues()
                    values2.put(MediaStore.Video.Media.IS_PENDING, 0)
                    resolver.update(it, values2, null, null)
                }
            } catch (e: IOException) {
                e.printStackTrace()

                SharedInstanceHolder.instance.show(activity, activity.getString(
                    R.string.string_toast_save_failed
                ))

            } finally {
                // Each stream is closed in its own try, so a failure while closing os still lets
                // bis close.
                try {
                    os?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                try {
                    bis?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        } else {
            // Before Android 10 the file goes straight to <external storage>/<folder>/<name>, for
            // example .../Download/1712345678901.png.
            val targetPath = Environment.getExternalStorageDirectory().toString() + "/$folder/"
            outImgFile = targetPath + filename
            var destFile: File? = null
            // A File is built only when the path contains at least one non-whitespace character.
            if (outImgFile.any { !Character.isWhitespace(it) }) {
                destFile = File(outImgFile)
            }
            // replace any old file at the target path with a new empty one
            if (destFile != null && (!destFile.exists() || destFile.delete())) {
                val parentFile = destFile.parentFile
                // The parent must already be a directory or be created by mkdirs before
                // createNewFile is tried.
                if (parentFile != null && (if (parentFile.exists()) parentFile.isDirectory else parentFile.mkdirs())) {
                    try {
                        destFile.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }

            // isSuccess becomes true only when transferTo returns without an IOException, and it
            // alone decides which toast is shown.
            var isSuccess = false
            if (!TextUtils.isEmpty(targetPath)) {
                val dir = File(targetPath)
                if (dir.exists()) {
                    dir.delete()
                } else {
                    try {
                        dir.mkdirs()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // This is the same path as outImgFile; an existing file is deleted here, and
                // FileOutputStream creates it again when the copy opens it.
                val saveImgFile = File(targetPath + filename)
                if (saveImgFile.exists()) {
                    saveImgFile.delete()
                } else {
                    try {
                        saveImgFile.createNewFile()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
                try {
                    // use closes both channels even if transferTo throws; the whole input, from
                    // offset 0 to its size, is requested in one call.
                    FileInputStream(imageFile).channel.use { inCn ->
                        FileOutputStream(saveImgFile).channel.use { outCn ->
                            inCn.transferTo(0, inCn.size(), outCn)
                        }
                    }
                    isSuccess = true
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            if (isSuccess) {

                SharedInstanceHolder.instance.show(activity, activity.getString(
                    R.string.string_toast_save_success,
                    targetPath
                )
                )
                MediaFileScanner(
                    activity,
                    targetPath + filename, null
                )
            } else {

                SharedInstanceHolder.instance.show(activity, activity.getString(
                    R.string.string_toast_save_failed
                )
                )

            }
        }
    }

    /**
     * Neither the start of loading nor a failure needs any action here; a failed load never
     * reaches saveImage.
     */
    override fun onLoadStarted(placeholder: Drawable?) {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
    }

    /**
     * Glide delivers the downloaded file here, and the save runs at once on the thread that
     * delivered it.
     */
    override fun onResourceReady(resource: File, transition: Transition<in File>?) {
        saveImage(resource, transition)
    }
}
