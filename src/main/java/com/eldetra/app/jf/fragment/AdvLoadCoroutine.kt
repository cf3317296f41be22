/*
 * Fetches the account tab's floating ad as a suspend call and copies the first returned entry into
 * the fragment's floatAd field. The float container is shown only when that copy has a non-empty
 * url, type and image. A failed response, an empty list or any exception leaves the container
 * hidden.
 */
package com.eldetra.app.jf.fragment

import android.view.View
import app.util.CommonUtils
import com.eldetra.app.jf.model.AdvBaseModel
import com.eldetra.app.jf.net.AdvService
import com.eldetra.app.jf.net.RetrofitHelper
import image.ImageLoader

/**
 * 请求个人中心浮窗广告；出错或数据不完整时隐藏浮窗。
 */
suspend fun NewTabAccountFragment.loadFloatAd() {
    try {
        val service = RetrofitHelper.getService()!!.create(AdvService::class.java)
        val body = service.requestAdvUcenterFloatSuspend()
        // Only index 0 is used, so any further entries in the list are ignored.
        if (body.isSuccessResponse() && body.data != null && body.data!!.isNotEmpty()) {
            val adModel = body.data!![0]
            floatAd = AdvBaseModel().apply {
                this.ams_id = adModel.ams_id
                this.img = adModel.img
                this.title = adModel.title
                this.type = adModel.type
                this.url = adModel.url
                this.url_id = adModel.url_id
                this.url_type = adModel.url_type
            }
            if (CommonUtils.isEmptyText(floatAd!!.url) ||
                CommonUtils.isEmptyText(floatAd!!.type) ||
                CommonUtils.isEmptyText(floatAd!!.img)) {
                binding!!.accountTabRlFloatContainer.visibility = View.GONE
            } else {
                binding!!.accountTabRlFloatContainer.visibility = View.VISIBLE
                // The shown callback fires as soon as the container turns visible, before the
                // image load is requested.
                onFloatAdShown()
                ImageLoader.load(floatAd!!.img, binding!!.accountTabIvFloatImage)
            }
        } else {
            binding!!.accountTabRlFloatContainer.visibility = View.GONE
        }
    } catch (e: Exception) {
        // Any exception here hides the float, including a null service from getService()!! or a
        // failed request.
        binding!!.accountTabRlFloatContainer.visibility = View.GONE
    }
}
