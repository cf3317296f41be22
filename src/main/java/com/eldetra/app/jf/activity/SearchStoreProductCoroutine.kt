/*
 * Queries store products matching keywords and activity.colorText. When the result is not empty,
 * it refills the activity's storePopup and reopens it, with a StoreSelectListener over the same
 * data list. Empty results, failed responses and exceptions leave the popup as it was.
 */
package com.eldetra.app.jf.activity

import android.widget.PopupWindow
import android.widget.RelativeLayout
import com.eldetra.app.jf.fragment.MultiTypeAdapter
import com.eldetra.app.jf.net.ShoppingCartService

/**
 * 协程版商品搜索自动补全。
 * 网络失败被捕获并忽略，弹窗不被触发。
 */
suspend fun searchStoreProductCoroutine(activity: JYCustomGoodsActivity, keywords: String) {
    try {
        val api = activity.apiClient.value as ShoppingCartService
        val resp = api.queryStoreProductByNameSuspend(keywords, activity.colorText)
        if (resp.isSuccessResponse()) {
            val data = resp.data
            if (data != null && data.isNotEmpty()) {
                val pop = activity.storePopup!!
                // A popup that is already showing is closed first, so it is shown again with the
                // new stores.
                if ((pop.c as PopupWindow).isShowing()) {
                    pop.showPopup(false)
                }
                pop.setStores(data)
                val anchor = activity.binding!!.nextDayRl as RelativeLayout
                pop.d = anchor
                (pop.g as MultiTypeAdapter).cellSize = anchor.id
                pop.i = StoreSelectListener(activity, data, 1)
                pop.showPopup(true)
            }
        }
    } catch (e: Exception) {
        // 失败时静默忽略
    }
}
