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
     * The view model and views are touched only inside runOnUiThread. "image_id" and "fsnum" are
     * set before createAiTask so the task request carries both.
     */
    override fun onSuccess(request: CosXmlRequest, result: CosXmlResult, path: String) {
        activity.runOnUiThread {
            activity.dismissRefreshImage()
            activity.viewModel.mianliaoPromptCreateJsonObject.addProperty(
                "image_id", result.accessUrl
            )
            CommonUtils.showFormattedToast("图片上传成功")
            activity.viewModel.mianliaoPromptCreateJsonObject.addProperty(
                "fsnum", activity.binding.fsnumTextView.text.toString()
            )
            activity.viewModel.createAiTask()
        }
    }

    override fun onError(errorMsg: String) {
        // An empty message skips the toast, but dismissRefreshImage always runs.
        if (!TextUtils.isEmpty(errorMsg)) {
            CommonUtils.showFormattedToast(errorMsg)
        }
        activity.dismissRefreshImage()
    }

    override fun onStateChanged(state: TransferState) {
        // 上传状态更改
    }
}
