/*
 * Saves the file to the gallery and toasts success, or failure when no URI comes back.
 */
package com.eldetra.app.jf.activity.buyerShow

import app.util.CommonUtils
import java.io.File

suspend fun SaveImageCoroutine(activity: BuyerShowDetailActivity, imageOrVideoFile: File) {
    //把图片保存到相册
    val uri= CommonUtils.saveImageToGallery(activity, imageOrVideoFile)
    if (uri == null) {
        CommonUtils.showFormattedToast("图片保存失败")
    } else {
        CommonUtils.showToast("图片保存成功")
    }
}
