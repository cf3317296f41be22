/*
 * Handles COS upload results for AiMianLiaoInfoActivity. An error shows its message as a toast
 * when it is non-empty and dismisses the refresh image. A success posts a DispatchRunnable
 * carrying the result to the UI thread. Progress and state changes are ignored.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.text.TextUtils
import com.eldetra.app.jf.cos.CosUploadDownloadHelper
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.TransferState
import app.util.CommonUtils

class AiImageUploadCallback(val activity: AiMianLiaoInfoActivity) : CosUploadDownloadHelper.CosUploadCallBack {
override fun onError(errorMsg: String) {
if (!TextUtils.isEmpty(errorMsg)) {
CommonUtils.showFormattedToast(errorMsg)
}
activity.dismissRefreshImage()
}

override fun onProgress(num: Long, rate: Long) {
}

override fun onSuccess(request: CosXmlRequest, result: CosXmlResult, path: String) {
activity.runOnUiThread(app.dispatch4.DispatchRunnable(20, activity, result))
}

override fun onStateChanged(state: TransferState) {
}
}
