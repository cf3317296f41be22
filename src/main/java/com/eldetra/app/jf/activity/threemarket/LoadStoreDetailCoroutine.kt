/*
 * Fetches one store's details by id through the activity's lazily created service, saves the
 * result in activity.store and binds it to the views. When the response has no data but carries a
 * message, that message is shown as a toast. The loading view is hidden on both the normal path
 * and the exception path.
 */
package com.eldetra.app.jf.activity.threemarket

import android.text.TextUtils
import android.util.Log
import android.view.View
import app.util.CommonUtils
import com.eldetra.app.jf.net.ShoppingCartService
import com.eldetra.app.jf.widgets.JYLoadingView

suspend fun loadStoreDetailCoroutine(activity: JYThreeMarketStoreDetailActivity, id: String) {
    try {
        val response = (activity.shoppingCartLazy.value as ShoppingCartService).getThreeMarketStoreDetailSuspend(id)
        val bean = response.data
        if (bean != null) {
            activity.store = bean
            JYThreeMarketStoreDetailActivity.bindStoreInfo(activity, bean)
        } else if (!TextUtils.isEmpty(response.msg)) {
            CommonUtils.showFormattedToast(response.msg!!)
        }
        (activity.getBinding().d as JYLoadingView).visibility = View.GONE
    } catch (e: Exception) {
        Log.e("JYThreeMarketStoreDetail", "Store detail load failed", e)
        // A cancellation from lifecycleScope is logged but not toasted; other exceptions are
        // toasted only when they carry a message.
        if (e !is kotlin.coroutines.cancellation.CancellationException && !TextUtils.isEmpty(e.message)) {
            CommonUtils.showFormattedToast(e.message!!)
        }
        (activity.getBinding().d as JYLoadingView).visibility = View.GONE
    }
}
