/*
 * Relays a COS upload outcome to AiVideoCreateActivity, in the same way HuaxingUploadCallback does
 * for its own screen.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import com.eldetra.app.jf.cos.CosUploadDownloadHelper
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.TransferState
import app.dispatch4.DispatchRunnable
import app.util.CommonUtils

class VideoUploadCallback(
    val activity: AiVideoCreateActivity

) : CosUploadDownloadHelper.CosUploadCallBack {

    override fun onError(errorMsg: String) {
        // The toast is skipped for an empty message, but the loading image is dismissed in every
        // error case.
        if (!errorMsg.isNullOrEmpty()) CommonUtils.showFormattedToast(
            errorMsg
        )
        activity.dismissRefreshImage()
    }

    override fun onSuccess(request: CosXmlRequest, result: CosXmlResult, path: String) {
        // runOnUiThread makes the DispatchRunnable with code 22 run on the main thread, whichever
        // thread reports the upload.
        activity.runOnUiThread(
            DispatchRunnable(
                22,
                activity,
                result
            )
        )
    }

    override fun onProgress(progress: Long, oldMark: Long) {

    }

    override fun onStateChanged(progress: TransferState) {
    }
}
