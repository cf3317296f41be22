/*
 * Shows the image-save failure toast; it takes no arguments and does nothing else.
 */
package com.eldetra.app.jf.activity.buyerShow

import app.util.CommonUtils

suspend fun SaveImageFailCoroutine() {
    CommonUtils.showFormattedToast("图片保存失败")
}
