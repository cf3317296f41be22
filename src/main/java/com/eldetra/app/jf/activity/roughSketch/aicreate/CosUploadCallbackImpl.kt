/*
 * Receives COS upload callbacks for one AiZhilinInfoActivity; only success and error do any work,
 * and progress and state changes are ignored.
 */
package com.eldetra.app.jf.activity.roughSketch.aicreate

import android.text.TextUtils
import com.eldetra.app.jf.cos.CosUploadDownloadHelper
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.TransferState
import app.util.CommonUtils

/**
 * AiZhilinInfoActivity 的图片上传回调：失败时提示错误并调用 dismissRefreshImage，
 * 成功后在主线程处理上传结果。
 */
class CosUploadCallbackImpl(
    private val activity: AiZhilinInfoActivity
) : CosUploadDownloadHelper.CosUploadCallBack {
    override fun onProgress(current: Long, total: Long) {
    }

    /**
     * The uploaded URL fills the selected image slot (or is appended) on the UI thread.
     */
    override fun onSuccess(request: CosXmlRequest, result: CosXmlResult, path: String) {
        // runOnUiThread runs the runnable at once if already on the main thread, and otherwise
        // posts it there.
        activity.runOnUiThread(app.dispatch4.DispatchRunnable(24, activity, result))
    }

    /**
     * An empty message skips the toast, but dismissRefreshImage still runs on every error.
     */
    override fun onError(errorMsg: String) {
        if (!TextUtils.isEmpty(errorMsg)) {
            CommonUtils.showFormattedToast(errorMsg)
        }
        activity.dismissRefreshImage()
    }

    override fun onStateChanged(state: TransferState) {
        // 上传状态更改
    }
}
