package com.eldetra.app.jf.activity

import com.blankj.utilcode.util.E_2

object SaveFailedCoroutine {

    /**
     * Takes no arguments, so the message never says why the save failed.
     */
    fun saveFailedCoroutine() {
        E_2.c("保存失败")
    }
}
