/*
 * Receives Cos upload callbacks for ComplainPushActivity. A successful upload posts a
 * DispatchRunnable carrying the upload result onto the activity's UI thread. A failure shows any
 * non-empty error message as a toast and dismisses the activity's refresh image. Progress and
 * state changes are ignored.
 */
package com.eldetra.app.jf.activity

import android.text.TextUtils
import com.eldetra.app.jf.cos.CosUploadDownloadHelper
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.TransferState
import app.dispatch4.DispatchRunnable
import app.util.CommonUtils

/**
 * 投诉推送 Cos 上传回调
 */
class ComplainPushCosCallback(val activity: ComplainPushActivity) :
    CosUploadDownloadHelper.CosUploadCallBack {
    override fun onProgress(complete: Long, target: Long) {}
    override fun onSuccess(request: CosXmlRequest, result: CosXmlResult, path: String) {
        activity.runOnUiThread(DispatchRunnable(8, activity, result))
    }

    override fun onError(errorMsg: String) {
        if (!TextUtils.isEmpty(errorMsg)) CommonUtils.showFormattedToast(errorMsg)
        activity.dismissRefreshImage()
    }

    override fun onStateChanged(state: TransferState) {}
}
