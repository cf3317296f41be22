/*
 * Adds the dialog's goods to the cart and refreshes the shop on success. It sends the dialog's
 * history items as JSON, together with the goods id and a channel picked from the selected index,
 * to the order service. Loading is hidden on every path. The dialog closes only when the response
 * carries data.
 */
package com.eldetra.app.jf.widgets

import app.event.EventBus
import com.eldetra.app.jf.event.ShopRefreshEvent
import com.blankj.utilcode.util.GsonUtils
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import app.util.CommonUtils

class AddToCartSuspendLambda(
    private val dialog: GoodsPopupDialog
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(p1: CoroutineScope) {
        try {
            val c = dialog.orderService
            val c_2 = GsonUtils.toJson(dialog.historyItems)
            val goodsId = dialog.goodsId
            val j: Int = dialog.selectedIndex
            // For example, index 10 or 20 gives "live", 50 gives "redbook", 70 gives "fine_store",
            // and any other index, such as 30, sends an empty channel.
            val channel: String = if (10 == j || 20 == j) {
                "live"
            } else if (50 == j) {
                "redbook"
            } else if (70 == j) {
                "fine_store"
            } else {
                ""
            }
            val response = c.addToCartSuspend(c_2, goodsId, channel)
            dialog.hideLoading()
            // A response whose data is null shows no toast and leaves the dialog open, the same as
            // a failure but silent.
            if (response.data != null) {
                CommonUtils.showFormattedToast("加入购物车成功")
                dialog.dismiss()
                EventBus.getDefault().post(ShopRefreshEvent())
            }
        } catch (e: Exception) {
            // Failures hide the loading and show a toast; the dialog stays open.
            dialog.hideLoading()
            // Cancellation is rethrown so the coroutine ends as cancelled instead of showing an
            // error toast; loading has already been hidden above.
            if (e is CancellationException) throw e
            CommonUtils.showFormattedToast(e.message ?: "加入购物车失败")
        }
    }
}
