package com.eldetra.app.jf.activity

import com.blankj.utilcode.util.E_2

object SaveImageResultCoroutine {

    fun saveImageResultCoroutine(uri: String?) {
        // A null uri means the save failed, and any non-null value counts as success.
        if (uri != null) {
            E_2.c("图片保存成功")
        } else {
            E_2.c("图片保存失败")
        }
    }
}
