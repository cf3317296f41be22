package com.eldetra.app.jf.activity.buyerShow

import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Downloads the image at [url] through Glide and passes the file to the main thread;
 * any failure is reported on the main thread instead.
 */
suspend fun BuyerShowDetailActivity.loadBuyerShowFile(url: String) {
    try {
        val future = Glide.with(this)
            .asFile()
            .load(url)
            .submit()
        // future.get() blocks the calling thread until the download ends, so this must run off the
        // main thread. A failed download throws here and goes to the catch block.
        val image = future.get()
        withContext(Dispatchers.Main) {
            SaveImageCoroutine(this@loadBuyerShowFile, image)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            SaveImageFailCoroutine()
        }
    }

}
