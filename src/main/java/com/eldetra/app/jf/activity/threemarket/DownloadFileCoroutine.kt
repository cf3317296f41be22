/*
 * Fetches the URL into a local file through Glide, blocking the calling thread until done; the
 * shown caller runs it on Dispatchers.IO.
 */
package com.eldetra.app.jf.activity.threemarket

import com.bumptech.glide.Glide
import java.io.File

suspend fun downloadFileCoroutine(activity: JYThreeMarketStoreDetailActivity, fileUrl: String): File {
    return Glide.with(activity)
            .asFile()
            .load(fileUrl)
            .submit()
            .get()
}
