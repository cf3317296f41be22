/*
 * Reacts to COS upload events for NewVerifyActivity. A successful result goes to the activity
 * through a DispatchRunnable, and an error message is shown as a toast. Progress and state changes
 * are ignored.
 */
package com.eldetra.app.jf.activity.account.verify

import android.text.TextUtils
import app.dispatch4.DispatchRunnable
import app.util.CommonUtils
import com.eldetra.app.jf.cos.CosUploadDownloadHelper
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.TransferState

class NewVerifyUploadCallback(val activity: NewVerifyActivity) : CosUploadDownloadHelper.CosUploadCallBack {
    override fun onSuccess(request: CosXmlRequest, result: CosXmlResult, path: String) {
        // Hands the upload result to the activity on the UI thread
        activity.runOnUiThread(DispatchRunnable(13, activity, result))
    }

    override fun onProgress(progress: Long, max: Long) {}
    override fun onStateChanged(state: TransferState) {}
    /**
     * An empty message shows no toast, so such errors pass silently.
     */
    override fun onError(errorMsg: String) {
        if (!TextUtils.isEmpty(errorMsg)) {
            CommonUtils.showFormattedToast(errorMsg)
        }
    }
}
