/*
 * Handles the outcome of a COS upload started from AOneKeyInfoActivity. On success the result goes
 * to a runnable on the main thread; on failure the message is shown and dismissRefreshImage is
 * called. Progress and state changes are ignored.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.text.TextUtils
import com.eldetra.app.jf.cos.CosUploadDownloadHelper
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.TransferState
import app.dispatch4.DispatchRunnable
import app.util.CommonUtils

class OneKeyInfoCosUploadCallback(val activity: AOneKeyInfoActivity) : CosUploadDownloadHelper.CosUploadCallBack {

    override fun onSuccess(request: CosXmlRequest, result: CosXmlResult, path: String) {
        // runOnUiThread makes the runnable run on the main thread, whichever thread reports
        // success.
        activity.runOnUiThread(DispatchRunnable(17, activity, result))
    }

    override fun onError(
        errorMsg: String
    ) {
        // An empty message skips the toast, but dismissRefreshImage still runs on every error.
        if (!TextUtils.isEmpty(errorMsg)) {
            CommonUtils.showFormattedToast(errorMsg)
        }

        activity.dismissRefreshImage()
    }

    override fun onProgress(l: Long, l1: Long) {}

    override fun onStateChanged(state: TransferState) {}
}
