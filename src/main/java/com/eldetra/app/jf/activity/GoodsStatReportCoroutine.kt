/*
 * Sends a stat report for the shown goods with type "4"; every exception, including a null
 * goodDetailModel, is swallowed.
 */
package com.eldetra.app.jf.activity

import com.eldetra.app.jf.net.GoodsDetailService
import com.eldetra.app.jf.net.RetrofitHelper

suspend fun JYSharePicturesActivity.reportGoodsStat() {
    try {
        RetrofitHelper.getService().create(GoodsDetailService::class.java)
            .goodsStatRxSuspend(goodDetailModel!!.goodsid, "4", "")
    } catch (e: Exception) {
        // Failures of the stat report are ignored.
    }
}
