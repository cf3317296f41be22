/*
 * Shows a short toast saying that saving failed.
 */
package com.eldetra.app.jf.activity

import com.blankj.utilcode.util.ToastConfig

object SaveFailedCoroutine {

    fun saveFailedCoroutine() {
        ToastConfig.showShort("保存失败")
    }
}
