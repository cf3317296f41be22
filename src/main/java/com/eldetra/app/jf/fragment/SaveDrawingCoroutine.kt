/*
 * Downloads a drawing image through Glide, saves it to the gallery, and on success reloads the
 * download list from page 1. When id is non-empty, a separate coroutine in the fragment's
 * lifecycle scope records the download with PictureService without being awaited. Any exception
 * while downloading or saving shows the failure toast.
 */
package com.eldetra.app.jf.fragment

import android.text.TextUtils
import androidx.lifecycle.lifecycleScope
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.net.PictureService
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.util.CommonUtils

internal suspend fun JYDraftChannelMineFragment.saveDrawing(id: String, url: String) {
    try {
        val file = withContext(Dispatchers.IO) {
            // submit().get() blocks until the file is ready, which is why it runs on
            // Dispatchers.IO.
            Glide.with(requireContext()).asFile().load(url).submit().get();
        }
        // A null result from saveImageToGallery counts as a failed save.
        if (CommonUtils.saveImageToGallery(JFApplication.getInstance().getAppContext(), file) != null) {
            if (!TextUtils.isEmpty(id)) {
                // Record the download in the background; failures are ignored
                lifecycleScope.launch {
                    try {
                        (delegate.value as PictureService).requestAddDownloadRecordSuspend(id)
                    }catch (e:Exception){
                    }
                }
            }
            CommonUtils.showFormattedToastAlt("画稿下载保存成功")
            page = 1
            downloadAdapter.setEnableLoadMore(false)
            loadData()
        } else {
            CommonUtils.showFormattedToast("画稿下载失败")
        }
    } catch (e: Exception) {
        e.printStackTrace()
        CommonUtils.showFormattedToast("画稿下载失败")
    }
}
