/*
 * Requests the goods list from the OldApiService held in the activity's lazyHolder. It sends the
 * common parameters plus fixed type and part values, then parses the data object into
 * JYStarGoodsModel. The loading dialog is dismissed on every path before anything else is shown. A
 * non-empty title replaces the title bar text, then populateItems runs with the model before
 * activity.items is added to the adapter.
 */
package com.eldetra.app.jf.activity

import app.util2.AppUtils
import com.eldetra.app.jf.model.JYStarGoodsModel
import com.eldetra.app.jf.net.OldApiService
import com.eldetra.app.jf.widgets.JYTitleBar
import com.google.gson.Gson

/**
 * Loads the self-operated goods and fills the title bar and the list adapter.
 */
suspend fun loadStarGoods(activity: JYStarGoodsActivity) {
    try {
        val api: OldApiService = activity.lazyHolder.value as OldApiService
        val params = AppUtils.commonParams()
        params["type"] = "goods"
        params["part"] = "xph_self"
        val body = api.requestSuspend(params)

        activity.dismissLoadingDialog()
        // A response that is not a success only dismisses the dialog and shows nothing.
        if (body.isSuccessResponse()) {
            // A null data element leads to the empty-data toast. Data that is not a JSON object
            // makes getAsJsonObject throw, which lands in the catch and shows the network toast.
            val jsonStr = (body.data as com.google.gson.JsonElement?)?.getAsJsonObject()
            if (jsonStr != null) {
                val model = Gson().fromJson(jsonStr, JYStarGoodsModel::class.java)
                if (model != null) {
                    if (!model.title.isNullOrEmpty()) {
                        (activity.binding!!.titleBarStarGoods as JYTitleBar).setTitleText(model.title)
                    }
                    JYStarGoodsActivity.populateItems(activity, model)
                    activity.mAdapter.addData(activity.items)
                } else {
                    activity.showBaseToast("暂无数据")
                }
            } else {
                activity.showBaseToast("暂无数据")
            }
        }
    } catch (e: Exception) {
        activity.dismissLoadingDialog()
        activity.showBaseToast("网络状态不佳,请稍后再试")
    }
}
