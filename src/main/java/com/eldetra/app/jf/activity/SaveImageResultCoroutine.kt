/*
 * Shows a short toast for an image save: success when a URI is given, failure when it is null.
 */
package com.eldetra.app.jf.activity

import com.blankj.utilcode.util.ToastConfig

object SaveImageResultCoroutine {

    fun saveImageResultCoroutine(uri: String?) {
        if (uri != null) {
            ToastConfig.showShort("图片保存成功")
        } else {
            ToastConfig.showShort("图片保存失败")
        }
    }
}
