/*
 * Receives upload results for the refund screen. A success is forwarded to
 * uploadPictureSuccessAfter on the UI thread. An error shows its message if it is non-empty and
 * dismisses the refresh indicator.
 */
package com.eldetra.app.jf.activity

import android.text.TextUtils
import app.util.CommonUtils
import com.eldetra.app.jf.cos.CosUploadDownloadHelper
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.TransferState

/**
 *  腾讯云上传回调
 */
class RefundUploadCallback(
    private val activity: RefundInfoActivity
) : CosUploadDownloadHelper.CosUploadCallBack {
    override fun onSuccess(request: CosXmlRequest, result: CosXmlResult, path: String) {
        // runOnUiThread lets uploadPictureSuccessAfter touch views whatever thread delivers the
        // result.
        activity.runOnUiThread { activity.uploadPictureSuccessAfter(result) }
    }

    override fun onError(errorMsg: String) {
        if (!TextUtils.isEmpty(errorMsg)) {
            CommonUtils.showFormattedToast(errorMsg)
        }
        activity.dismissRefreshImage()
    }

    override fun onProgress(progress: Long, max: Long) {}

    override fun onStateChanged(state: TransferState?) {}
}
