/*
 * Reports a bid click for wordId through the activity's advertising service, sending the device's
 * Android ID; any exception, including a failed cast, is swallowed.
 */
package com.eldetra.app.jf.activity.account

import com.eldetra.app.jf.net.AdvService

class BidClickRequestCoroutine(
    private val activity: FindSimilarGoodsActivity,
    private val wordId: String
) {
    suspend operator fun invoke() {
        try {
            val advService = activity.lazySecond.value as AdvService
            val deviceId = com.blankj.utilcode.util.DeviceUtils.getAndroidID()
            advService.requestToBidClickSuspend(wordId, deviceId)
        } catch (e: Exception) {
            // Failures are ignored.
        }
    }
}
