/*
 * Handles COS upload callbacks for the personal-info screen's avatar. A non-empty uploaded path
 * starts the avatar-update coroutine, and a null or empty path shows a failure toast. Error
 * messages appear only when non-empty, and state and progress changes are ignored.
 */
package com.eldetra.app.jf.activity

import androidx.lifecycle.lifecycleScope
import com.eldetra.app.jf.cos.CosUploadDownloadHelper
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.TransferState
import app.util.CommonUtils
import kotlinx.coroutines.launch

class AvatarUploadCallback(
    private val activity: JYPersonalInfoActivity
) : CosUploadDownloadHelper.CosUploadCallBack {
    override fun onStateChanged(state: TransferState) {
    }

    override fun onProgress(complete: Long, target: Long) {
    }

    override fun onSuccess(request: CosXmlRequest?, result: CosXmlResult?, path: String?) {
        if (path.isNullOrEmpty()) {
            CommonUtils.showFormattedToastAlt("头像上传失败")
        } else {
            // The coroutine runs in the activity's lifecycle scope, so it is cancelled if the
            // activity is destroyed.
            activity.lifecycleScope.launch {
                activity.avatarUploadCoroutine(path, result)
            }
        }
    }

    override fun onError(message: String?) {
        if (!message.isNullOrEmpty()) {
            CommonUtils.showFormattedToastAlt(message)
        }
    }
}
