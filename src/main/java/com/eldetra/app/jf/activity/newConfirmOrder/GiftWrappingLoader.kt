/*
 * Loads the gift-wrapping package list for the choose-wrapping screen, sending the cart_ids,
 * depot_ids and goods strings from the launching intent. A successful response's data is stored on
 * the activity, and refreshPackageData is called only when that data is non-null.
 */
package com.eldetra.app.jf.activity.newConfirmOrder

import android.text.TextUtils
import com.eldetra.app.jf.net.ShoppingCartService
import app.util.CommonUtils

class GiftWrappingLoader(private val activity: JYChooseGiftWrappingActivity) {
    
    suspend fun load() {
        try {
            val service: ShoppingCartService = activity.lazyDelegate.value
            // Each extra is null when the intent or its key is missing, and nulls are passed to
            // the service as they are.
            val cartIds = activity.intent?.getStringExtra("cart_ids")
            val depotIds = activity.intent?.getStringExtra("depot_ids")
            val goods = activity.intent?.getStringExtra("goods")
            
            val result = service.getWrappingGiftPackageListSuspend(cartIds, depotIds, goods)
            // A non-success response shows nothing; only a success carrying null data shows the
            // server message, and only when that message is non-empty.
            if (result.isSuccessResponse()) {
                activity.orderDefaultPackage = result.data
                if (activity.orderDefaultPackage != null) {
                    JYChooseGiftWrappingActivity.refreshPackageData(activity)
                } else {
                    // 处理错误
                    if (!TextUtils.isEmpty(result.msg)) {
                        CommonUtils.showFormattedToast(result.msg)
                    }
                }
            }
        } catch (e: Exception) {
            // 请求失败时不做处理
        }
    }
}
