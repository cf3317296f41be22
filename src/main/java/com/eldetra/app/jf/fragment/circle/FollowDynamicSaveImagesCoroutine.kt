/*
 * Fetches each image URL through Glide and copies the downloaded file into the app's image temp
 * directory. It returns a file Uri for each copy and asks the media scanner to index it. A failed
 * image is logged and skipped, so the list can be shorter than imgs or empty.
 */
package com.eldetra.app.jf.fragment.circle

import android.content.Intent
import android.net.Uri
import com.bumptech.glide.Glide
import app.util.CommonUtils
import java.io.File

/**
 * 将远程图片 URL 列表逐一下载并保存到本地目录，返回对应的 Uri 列表。
 * 每保存一张后发送系统媒体扫描广播。
 */
class FollowDynamicSaveImagesCoroutine(
    private val imgs: List<String>,
    private val fragment: FollowDynamicFragment,
) {
    suspend fun run(): ArrayList<Uri> {
        val images = ArrayList<Uri>()
        for (index in imgs.indices) {
            val url = imgs[index]
            try {
                // Int.MIN_VALUE is Glide's original-size marker; get() blocks until the file is
                // ready, so this must run off the main thread.
                val file = Glide.with(fragment.getHostContext()!!)
                    .load(url)
                    .downloadOnly(Int.MIN_VALUE, Int.MIN_VALUE)
                    .get()
                val tempDir = CommonUtils.getImageTempDir(fragment.getHostContext())
                // The name is the millisecond time followed by the index, so images saved in the
                // same millisecond still get distinct names.
                val dest = File(tempDir, "" + System.currentTimeMillis() + index + ".jpg")
                CommonUtils.copyFile(file, dest)
                images.add(Uri.fromFile(dest))
                val activity = fragment.getHostActivity()
                activity?.sendBroadcast(
                    Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file://$dest")
                    )
                )
            } catch (e: Exception) {
                CommonUtils.logErrorArgs("TabCircleFragment", "图片下载异常=$url")
            }
        }
        return images
    }
}
