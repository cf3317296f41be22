/*
 * Runs one request through the old API service held in cache, then parses and shows the result;
 * any exception, a failed response or a missing data array ends the load with no message.
 */
package com.eldetra.app.jf.activity

import com.eldetra.app.jf.model.BrandModel
import com.eldetra.app.jf.net.OldApiService
import com.google.gson.Gson
import com.google.gson.JsonElement
import app.util2.AppUtils
import app.util.CommonUtils

/** Loads the store categories into the drawer and selects the first one. */
internal suspend fun JYVRMerchantActivity.loadBrandCategory() {
    try {
        val cache = (this.cache.value as OldApiService).requestSuspend(
            run {
                val it = AppUtils.commonParams()
                it["type"] = "user"
                it["part"] = "store_class"
                it
            }
        )
        if (cache.isSuccessResponse()) {
            val data = (cache.data as JsonElement?)?.asJsonArray
            if (data != null) {
                val list = Gson().fromJson<List<BrandModel>>(data, BrandListTypeToken().type)
                // An empty list shows a toast and leaves the adapter's items unchanged.
                if (list!!.isNotEmpty()) {
                    for (i in list.indices) {
                        list[i].setSelected(i == 0)
                    }
                    // A null adapter skips the update with no message.
                    drawerFragment.adapter?.apply {
                        this.items = list
                        this.notifyDataSetChanged()
                    }
                } else {
                    CommonUtils.showFormattedToastAlt("暂无数据")
                }
            }
        }
    } catch (ex: Exception) {
    }
}
