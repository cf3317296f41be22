/*
 * Relays a COS upload's outcome to AiModelInfoActivity. Success is posted to the UI thread as a
 * DispatchRunnable carrying the result, and failure shows the message and dismisses the refresh
 * image. Progress and state changes are ignored.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.text.TextUtils

import app.dispatch4.DispatchRunnable
import app.util.CommonUtils

import com.eldetra.app.jf.cos.CosUploadDownloadHelper
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.TransferState

/**
 * 上传回调
 */
class AiModelUploadCallback(private val activity: AiModelInfoActivity) : CosUploadDownloadHelper.CosUploadCallBack {
    override fun onProgress(complete: Long, target: Long) {
    }

    override fun onSuccess(request: CosXmlRequest, result: CosXmlResult, path: String) {
        activity.runOnUiThread(DispatchRunnable(21, activity, result))
    }

    override fun onStateChanged(state: TransferState) {
    }

    override fun onError(errorMsg: String) {
        if (!TextUtils.isEmpty(errorMsg)) {
            CommonUtils.showFormattedToast(errorMsg)
        }
        // Runs for every error, even one with an empty message that shows no toast.
        activity.dismissRefreshImage()
    }
}
