/*
 * Handles the download action of the fragment's long-press popup. A click closes the popup, shows
 * a toast if the fragment's image URL is empty, and otherwise hands downloadImage to IoExecutor.
 * downloadImage waits on Glide for the file, saves it to the gallery and toasts the outcome.
 */
package com.eldetra.app.jf.product.fragment

import android.text.TextUtils
import android.view.View
import com.eldetra.app.jf.JFApplication
import com.bumptech.glide.Glide
import app.util.CommonUtils
import app.util.IoExecutor

class ImageDownloadClickListener(private val fragment: GoodsDetailFragment) : View.OnClickListener {

    /**
     * Must run off the main thread because get() blocks until Glide finishes; any exception during
     * loading or saving ends in the failure toast.
     */
    fun downloadImage() {
        try {
            val imageFile = Glide.with(fragment.mContext)
                .asFile()
                .load(fragment.downloadImgUrl)
                .submit()
                .get()
            val uri = CommonUtils.saveImageToGallery(JFApplication.getInstance().appContext, imageFile)
            // A null URI from the save means the gallery insert did not succeed.
            if (uri != null) {
                CommonUtils.showToastNormal("下载成功")
            } else {
                CommonUtils.showToastNormal("下载失败")
            }
        } catch (e: Exception) {
            e.printStackTrace()
            CommonUtils.showToast("下载失败")
        }
    }

    override fun onClick(view: View) {
        //下载图片
        fragment.webViewLongClickedPopWindow.dismiss()
        if (TextUtils.isEmpty(fragment.downloadImgUrl)) {
            CommonUtils.showToast("图片无法下载...")
        } else {
            IoExecutor.execute { downloadImage() }
        }
    }
}
