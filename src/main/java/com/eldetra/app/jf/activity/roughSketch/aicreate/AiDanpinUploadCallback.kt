/*
 * Receives COS upload results for AiDanpinInfoActivity. On success it posts a DispatchRunnable
 * with code 18 and the upload result to the activity's UI thread. On error it shows a non-empty
 * message as a toast and calls dismissRefreshImage.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.text.TextUtils
import com.eldetra.app.jf.cos.CosUploadDownloadHelper
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.TransferState
import app.dispatch4.DispatchRunnable
import app.util.CommonUtils

class AiDanpinUploadCallback(private val activity: AiDanpinInfoActivity) :
    CosUploadDownloadHelper.CosUploadCallBack {
    override fun onSuccess(request: CosXmlRequest, result: CosXmlResult, path: String) {
        activity.runOnUiThread(DispatchRunnable(18, activity, result))
    }

    override fun onError(errorMsg: String) {
        if (!TextUtils.isEmpty(errorMsg)) CommonUtils.showFormattedToast(errorMsg)
        activity.dismissRefreshImage()
    }

    /**
     * Progress and state changes are ignored.
     */
    override fun onProgress(completedBytes: Long, totalBytes: Long) {}

    override fun onStateChanged(state: TransferState) {}
}
