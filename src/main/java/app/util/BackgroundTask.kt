/*
 * Runs one of three background jobs picked by mode, casting the untyped fields to what that job
 * needs. Mode 0 streams an HTTP response into a file, checking Downloader.cancelFlags under the
 * key after each read and posting progress and result objects through Downloader.post to the main
 * thread. Mode 2 stores an encoded image in a disk cache, and every other mode calls the bridge
 * listener.
 */
package app.util

import app.jf.dispatch.ActionDispatcher
import app.jsbridge.JsBridge
import com.facebook.cache.common.CacheKey
import com.facebook.imagepipeline.cache.BufferedDiskCache
import com.facebook.imagepipeline.image.EncodedImage
import java.io.File
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref

class BackgroundTask(val source: Any?, val path: Any?, val key: Any?, val target: Any?, val mode: Int) : Runnable {
    /**
     * This constructor always uses mode 3, so run forwards the page type, page value and source
     * page to the bridge listener with an empty goods extra, and does nothing when the listener
     * is null.
     */
    constructor (target: JsBridge, source: String, path: String, key: String): this(source, path, key, target, 3)

    // mode selects the job: 0 download, 2 disk cache, 3 JS bridge call
    override fun run() {
        // Any mode other than 0 or 2 takes the bridge branch, not only 3.
        when (mode) {
            0 -> download()
            2 -> (path as BufferedDiskCache).put(
                key as CacheKey, target as EncodedImage
            )
            else -> (target as JsBridge).listener?.openNativePage(source as String, path as String, "", key as String)
        }
    }

    private fun download() {
        val url = source as String
        val savePath = path as String
        val key = key as String
        val listener = target as DownloadCallback
        val flags = Downloader.cancelFlags
        try {
            transfer(url, savePath, key, listener)
        } catch (e: Exception) {
            // An exception is reported only if the key has not been flagged as cancelled.
            if (flags[key] != true) Downloader.post(ActionDispatcher(5, listener, e))
        } finally {
            // Removing the flag on every exit keeps cancelFlags from growing with finished keys.
            flags.remove(key)
        }
    }

    private fun transfer(url: String, savePath: String, key: String, listener: DownloadCallback) {
        val flags = Downloader.cancelFlags
        val response = Downloader.client.newCall(okhttp3.Request.Builder().apply { this.url(url) }.build()).execute()
        if (!response.isSuccessful) {
            Downloader.post(ActionDispatcher(3, listener, response))
            return
        }
        val body = response.body ?: run {
            Downloader.post(FailureNotifier(listener, 0))
            return
        }
        val totalSize = body.contentLength()
        val source = body.byteStream()

        val file = File(savePath)
        val fileRef = Ref.ObjectRef<File>()
        fileRef.element = file
        file.parentFile?.run {
            if (!exists()) mkdirs()
        }
        if (file.exists()) file.delete()

        val output = try { FileOutputStream(file) } catch (e: Exception) { source.close(); throw e }
        try {
            val buf = ByteArray(8192)
            // downloaded is a shared LongRef, so a posted callback reads the byte count as it
            // stands when it runs, not when it was posted.
            var downloaded = Ref.LongRef()
            var lastUpdate = 0L

            while (true) {
                val len = source.read(buf)
                // Cancellation is only checked after a chunk is read, so a flag set after the last
                // chunk lets the download complete.
                if (len == -1) break
                // a cancelled download drops the partial file
                if (flags[key] == true) {
                    output.close(); source.close(); file.delete()
                    Downloader.post(FailureNotifier(listener, 1))
                    return
                }
                output.write(buf, 0, len)
                downloaded.element += len

                val now = System.currentTimeMillis()
                // Posts at most every 200 ms, and the first chunk always posts since lastUpdate
                // starts at 0; 250 of 1000 bytes gives 25, and an unknown length (-1) gives 0.
                if (now - lastUpdate > 200) {
                    val progress = if (totalSize > 0) (downloaded.element * 100 / totalSize).toInt() else 0
                    Downloader.post(ProgressCallback(listener, progress, downloaded, totalSize))
                    lastUpdate = now
                }
            }

            output.flush(); output.close(); source.close()
            Downloader.post(CompleteCallback(listener, downloaded, totalSize))
            Downloader.post(ActionDispatcher(4, listener, fileRef))
        } finally {
            output.close(); source.close()
        }
    }
}
