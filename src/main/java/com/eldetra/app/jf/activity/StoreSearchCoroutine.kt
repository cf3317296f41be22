/*
 * Queries stores by name and, when any match, refills the store popup and shows it anchored to the
 * layout. An empty result shows the server message instead. Unsuccessful responses and exceptions
 * are dropped without feedback.
 */
package com.eldetra.app.jf.activity

import android.text.TextUtils
import android.widget.PopupWindow
import android.widget.RelativeLayout
import app.util.CommonUtils
import com.eldetra.app.jf.fragment.MultiTypeAdapter

/**
 * 搜索门店名称
 */
suspend fun JYCustomGoodsActivity.searchStores(keywords: String) {
    try {
        val response = apiClient.value.queryStoreByNameSuspend(keywords)
        if (response.isSuccessResponse) {
            val stores = response.data
            if (stores != null && stores.isNotEmpty()) {
                // A popup that is already showing is closed first, so it reopens with the new
                // list.
                if ((storePopup!!.c as PopupWindow).isShowing) {
                    storePopup!!.showPopup(false)
                }
                storePopup!!.setStores(stores)
                val relativeLayout = binding!!.flashSaleTimeInfoLayout as RelativeLayout
                storePopup!!.d = relativeLayout
                (storePopup!!.g as MultiTypeAdapter).cellSize = relativeLayout.id
                // Mode 0 makes a selection fill the store name and address fields.
                storePopup!!.i = StoreSelectListener(this, stores, 0)
                storePopup!!.showPopup(true)
            } else {
                if (!TextUtils.isEmpty(response.msg)) {
                    CommonUtils.showFormattedToast(response.msg)
                }
            }
        }
    } catch (e: Exception) {}
}
