/*
 * Relays the outcome of a COS upload to AiHuaxingInfoActivity. On success the upload result is
 * wrapped in a DispatchRunnable with code 19 and run on the UI thread. On error a non-empty
 * message is toasted and the loading image is dismissed. Progress and state updates are ignored.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import com.eldetra.app.jf.cos.CosUploadDownloadHelper
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.TransferState
import app.dispatch4.DispatchRunnable
import app.util.CommonUtils

class HuaxingUploadCallback(
    val activity: AiHuaxingInfoActivity

) : CosUploadDownloadHelper.CosUploadCallBack {
    override fun onSuccess(
        request: CosXmlRequest,
        result: CosXmlResult,
        path: String
    ) {
        activity.runOnUiThread(
            DispatchRunnable(
                19,
                activity,
                result
            )
        )
    }

    override fun onError(errorMsg: String) {
        if (!errorMsg.isNullOrEmpty()) CommonUtils.showFormattedToast(
            errorMsg
        )
        activity.dismissRefreshImage()
    }

    override fun onProgress(progress: Long, oldMark: Long) {}

    override fun onStateChanged(progress: TransferState) {}
}
