/*
 * Shows a short toast saying that saving the image failed.
 */
package com.eldetra.app.jf.activity

import com.blankj.utilcode.util.ToastConfig

object ImageSaveFailedCoroutine {

    fun imageSaveFailedCoroutine() {
        ToastConfig.showShort("图片保存失败")
    }
}
