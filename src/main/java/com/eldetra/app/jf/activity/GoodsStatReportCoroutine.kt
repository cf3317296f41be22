package com.eldetra.app.jf.activity

import com.eldetra.app.jf.net.GoodsDetailService

suspend fun JYSharePicturesActivity.reportGoodsStat() {
    try {
        // A null goodDetailModel throws inside the try and is swallowed like a network error.
        (mLazyHolder.value as GoodsDetailService)
            .goodsStatRxSuspend(goodDetailModel!!.goodsid, "4", "")
    } catch (e: Exception) {
        // Failures of the stat report are ignored.
    }
}
