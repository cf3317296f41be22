/*
 * Saves each image to the gallery on an IO coroutine in the view model's scope and counts the
 * results. It then passes video URLs to CommonUtils on the main thread and shows a toast with the
 * image tally.
 */
package com.eldetra.app.jf.product

import app.util.CommonUtils
import com.eldetra.app.jf.JFApplication
import com.blankj.utilcode.util.ToastConfig
import com.bumptech.glide.Glide
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun GoodsDetailViewModel.downloadImageOrVideo(imgList: MutableList<String>, videoList: MutableList<String>) {

    viewModelScope.launch(Dispatchers.IO) {
        var failCount = 0
        var successCount = 0

        imgList.forEach { image ->
            try {
                // submit().get() blocks until Glide fetches the file, which is why this work runs
                // on Dispatchers.IO.
                val bitmap = Glide.with(JFApplication.getInstance().appContext)
                    .asFile()
                    .load(image)
                    .submit()
                    .get()
                val uri = CommonUtils.saveImageToGallery(JFApplication.getInstance().appContext, bitmap)

                // A null uri counts as a failure, as does any exception.
                if (uri != null) {
                    successCount++
                } else {
                    failCount++
                }
            } catch (e: Exception) {
                failCount++
            }
        }
        // 下载视频
        if (videoList.isNotEmpty()) {
            // Video results are not counted in the toast.
            withContext(Dispatchers.Main) {
                videoList.forEach {
                    CommonUtils.downloadVideoWithPermission(it)
                }
            }
        }
        withContext(Dispatchers.Main) {
            // With no images there is no toast; for example, 3 saved and 1 failed gives the mixed
            // message.
            if (imgList.isNotEmpty()) {
                if (failCount == 0) {
                    ToastConfig.showShort("${successCount}张图片下载成功")
                } else {
                    ToastConfig.showShort("${successCount}张成功，${failCount}张失败")
                }
            }
        }
    }
}
