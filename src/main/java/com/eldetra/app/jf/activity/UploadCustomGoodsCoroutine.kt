/*
 * Submits a custom goods entry made of the form fields plus activity.goodsNameText (the image URL
 * stored by the upload callback), colorText and specId. Success is recognised only by the exact
 * message "添加成功". That triggers a toast, hides the keyboard, posts a ShopRefreshEvent and finishes
 * the activity. Any other message is shown as is. The refresh image is dismissed before either
 * outcome and on exceptions.
 */
package com.eldetra.app.jf.activity

import com.eldetra.app.jf.event.ShopRefreshEvent
import com.eldetra.app.jf.net.ShoppingCartService
import app.util.CommonUtils

/**
 * 协程版自定义商品上传。
 */
suspend fun uploadCustomGoodsCoroutine(
    activity: JYCustomGoodsActivity,
    storeName: String,
    address: String,
    goodsName: String,
    perPrice: String,
    num: String,
    weight: String,
    color: String,
    size: String,
) {
    try {
        val api = activity.apiClient.value as ShoppingCartService
        val resp = api.uploadCustomSuspend(
            storeName,
            address,
            activity.goodsNameText,
            goodsName,
            perPrice,
            num,
            weight,
            color,
            size,
            activity.colorText,
            activity.specId,
        )
        activity.dismissRefreshImage()
        val msg = resp.msg
        // Success depends on the message text rather than a status flag. If the wording differs, a
        // successful add is treated like an error message.
        if (msg == "添加成功") {
            CommonUtils.showFormattedToast("添加成功")
            CommonUtils.hideKeyboard(activity)
            // The event is posted before finish() so that other screens can refresh their shop
            // data.
            app.event.EventBus.getDefault().post(ShopRefreshEvent())
            activity.finish()
        } else {
            CommonUtils.showFormattedToast(msg)
        }
    } catch (e: Exception) {
        activity.dismissRefreshImage()
        CommonUtils.showFormattedToastAlt("网络状态不佳,请稍后再试")
    }
}
