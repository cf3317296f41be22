package com.eldetra.app.jf.activity

suspend fun JYSharePicturesActivity.reportGoodsStat() {
    try {
        // A null goodDetailModel throws inside the try and is swallowed like a network error.
        goodsDetailService
            .goodsStatRxSuspend(goodDetailModel!!.goodsid, "4", "")
    } catch (e: Exception) {
        // Failures of the stat report are ignored.
    }
}
