/*
 * Handles COS upload results for the custom goods screen: a success stores the returned access URL
 * in activity.goodsNameText, and uploadCustomGoodsCoroutine later sends that field. Error text is
 * shown as a toast when it is not empty. Progress and state changes are ignored.
 */
package com.eldetra.app.jf.activity

import com.eldetra.app.jf.cos.CosUploadDownloadHelper
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.TransferState
import app.util.CommonUtils

/**
 * 自定义商品图片上传回调。
 */
class CustomGoodsUploadCallback(val activity: JYCustomGoodsActivity) : CosUploadDownloadHelper.CosUploadCallBack {
    override fun onProgress(i: Long, j: Long) {
    }

    override fun onStateChanged(state: TransferState) {
    }

    override fun onSuccess(cosXmlRequest: CosXmlRequest?, cosXmlResult: CosXmlResult?, str: String?) {
        // A null result becomes an empty URL, which still overwrites any earlier value.
        val accessUrl = cosXmlResult?.accessUrl ?: ""
        activity.goodsNameText = accessUrl
    }

    override fun onError(str: String?) {
        if (str != null && str.isNotEmpty()) {
            CommonUtils.showFormattedToastAlt(str)
        }
    }
}
