/*
 * Starts downloads on IoExecutor and delivers callbacks on the main thread through a main-looper
 * Handler.
 */
package app.util

import android.os.Handler
import android.os.Looper
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

object Downloader {
    val client = okhttp3.OkHttpClient.Builder().apply {
        connectTimeout(15L, TimeUnit.SECONDS)
        readTimeout(15L, TimeUnit.SECONDS)
    }.build()
    val mainHandler = Handler(Looper.getMainLooper())
    val cancelFlags = ConcurrentHashMap<String, Boolean>()

    @JvmStatic fun download(
        url: String,
        savePath: String,
        key: String?,
        listener: DownloadCallback,
    ) {
        // A null key falls back to the url, and the flag is reset to false, clearing any earlier
        // cancel for that key.
        val finalKey = key ?: url
        cancelFlags[finalKey] = false
        IoExecutor.execute(BackgroundTask(url, savePath, finalKey, listener, mode = 0))
    }

    fun post(action: () -> Unit) {
        mainHandler.post(Runnable(action))
    }
}
