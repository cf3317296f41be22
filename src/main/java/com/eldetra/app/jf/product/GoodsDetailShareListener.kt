/*
 * Reacts to share SDK callbacks for the goods detail page. When a share finishes, it turns the
 * platform into a type string and reports it through the view model's service to earn share
 * points, then shows a toast if the server accepts. Cancel and start events are ignored, and
 * errors are only printed.
 */
package com.eldetra.app.jf.product

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.util.CommonUtils
import com.eldetra.app.jf.net.ApiResponse
import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import kotlinx.coroutines.launch

class GoodsDetailShareListener(val viewModel: GoodsDetailViewModel) : UMShareListener {
    override fun onCancel(p0: SHARE_MEDIA?) {
    }

    override fun onError(p0: SHARE_MEDIA, p1: Throwable?) {
        p0.toString()
        p1?.printStackTrace()
    }

    override fun onResult(p0: SHARE_MEDIA?) {
        lateinit var shareType: String
        shareType = ""
        // A platform not listed here leaves shareType empty, and the request is still sent with
        // that empty type.
        if (p0!!.equals(SHARE_MEDIA.QQ)) {
            shareType = "qq"
        } else if (p0!!.equals(SHARE_MEDIA.BYTEDANCE)) {
            shareType = "douyin"
        } else if (p0!!.equals(SHARE_MEDIA.WEIXIN_CIRCLE)) {
            shareType = "wechat"
        } else if (p0!!.equals(SHARE_MEDIA.WEIXIN)) {
            shareType = "wechat_q"
        } else if (p0!!.equals(SHARE_MEDIA.ALIPAY)) {
            shareType = "zfb"
        } else if (p0!!.equals(SHARE_MEDIA.SINA)) {
            shareType = "weibo"
        }

        // Errors from the request go to the view model's exceptionHandler, and the job is tied to
        // viewModelScope, so it stops when the view model is cleared.
        viewModel.viewModelScope.launch(viewModel.exceptionHandler) {
            val response =
                viewModel.service.requestSharePoint(
                    viewModel.goodId,
                    "",
                    shareType
                )
            if (response.isSuccessResponse)
                showShareSuccessToast(response)
        }
    }

    private fun showShareSuccessToast(response: ApiResponse<*>) {
        val msg = "分享成功!积分+10"
        if (response.isSuccessResponse() && !TextUtils.isEmpty(msg)) {
            CommonUtils.showFormattedToast(msg)
        }
    }

    override fun onStart(p0: SHARE_MEDIA?) {
    }
}
