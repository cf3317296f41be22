/*
 * Downloads the image URL on Dispatchers.IO through downloadFileCoroutine, then saves the file to
 * the gallery using the application context. A null saved URI or any exception ends in a failure
 * toast, and a non-null URI gives a success toast.
 */
package com.eldetra.app.jf.activity.threemarket

import app.util.CommonUtils
import com.eldetra.app.jf.JFApplication
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun saveImageCoroutine(activity: JYThreeMarketStoreDetailActivity, fileUrl: String) {
    try {
        val downloadFile = withContext(Dispatchers.IO) {
            downloadFileCoroutine(activity, fileUrl)
        }
        val savedUri =
            CommonUtils.saveImageToGallery(JFApplication.getInstance().appContext, downloadFile)
        if (savedUri != null) CommonUtils.showFormattedToastAlt("图片下载成功")
        else CommonUtils.showFormattedToastAlt("图片下载失败")
    } catch (e: Exception) {
        e.printStackTrace()
        CommonUtils.showFormattedToast("图片下载失败")
    }
}
