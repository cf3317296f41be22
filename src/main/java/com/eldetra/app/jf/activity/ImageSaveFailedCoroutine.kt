package com.eldetra.app.jf.activity

import com.blankj.utilcode.util.E_2

object ImageSaveFailedCoroutine {

    /**
     * Shows the same text as the failure branch of SaveImageResultCoroutine, but has no uri to
     * check.
     */
    fun imageSaveFailedCoroutine() {
        E_2.c("图片保存失败")
    }
}
