/*
 * Searches stores by keyword and replaces shopperPopup with a new ZanCircleBinding. The new popup
 * lists each store's storeName and is tied to mBind.rootView, with ClickDispatcher(7, this, data)
 * as its page select listener, and is then shown. An empty result keeps the current popup and
 * shows the server message, if there is one.
 */
package com.eldetra.app.jf.changeGoodsType.activity

import android.text.TextUtils
import android.widget.EditText
import android.widget.PopupWindow
import kotlin.coroutines.cancellation.CancellationException
import app.binding.ZanCircleBinding
import app.ui.listener.ClickDispatcher
import app.util.CommonUtils

internal suspend fun JYChangeOtherGoodsActivity.searchStore(
    keywords: String
) {
    try {
        val response = shoppingCartService
            .queryStoreByNameSuspend(keywords)

        val data = response.data
        if (data.isNullOrEmpty()) {
            if (!TextUtils.isEmpty(response.msg)) {
                CommonUtils.showFormattedToast(response.msg)
            }
            return
        }

        // The old popup is hidden before its reference is overwritten, so it does not stay open
        // with nothing pointing to it.
        if (shopperPopup != null && (shopperPopup!!.popupWindow as PopupWindow).isShowing) {
            shopperPopup!!.setVisible(false)
        }
        shopperPopup = ZanCircleBinding(this, mBind.rootView as EditText, data.map { it.storeName })
        // The listener gets the full data list in the same order as the shown names, so a picked
        // position points to the matching store.
        shopperPopup!!.pageSelectListener = ClickDispatcher(7, this, data)
        shopperPopup!!.setVisible(true)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // Request failures are reported to the user
        CommonUtils.showFormattedToast(e.message ?: e.toString())
    }
}
