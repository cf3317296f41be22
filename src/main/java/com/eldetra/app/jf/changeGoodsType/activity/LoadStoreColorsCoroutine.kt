/*
 * Loads the colors for a store id. It hides shopperPopup if it is showing, then replaces extraList
 * and shopperList with the result. shopperList[i] is the color_name of extraList[i], and
 * onPageSelected relies on that order. An empty result keeps both lists and shows the server
 * message.
 */
package com.eldetra.app.jf.changeGoodsType.activity

import android.text.TextUtils
import android.widget.PopupWindow
import kotlin.coroutines.cancellation.CancellationException
import app.util.CommonUtils

suspend fun JYChangeOtherGoodsActivity.loadStoreColors(
    id: String
) {
    try {
        val response = shoppingCartService
            .queryStoreColorsSuspend(id, "")

        val data = response.data
        if (data.isNullOrEmpty()) {
            if (!TextUtils.isEmpty(response.msg)) {
                CommonUtils.showFormattedToast(response.msg)
            }
            return
        }

        // The popup is hidden only when it exists and is showing.
        if (shopperPopup != null && (shopperPopup!!.popupWindow as PopupWindow).isShowing) {
            shopperPopup!!.setVisible(false)
        }
        extraList = ArrayList<Any>(data)
        // shopperList is cleared and refilled in place, so any holder of that list instance sees
        // the new names.
        shopperList.clear()
        shopperList.addAll(data.map { it.color_name })
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Request failures are reported to the user
        CommonUtils.showFormattedToast(e.message ?: e.toString())
    }
}
