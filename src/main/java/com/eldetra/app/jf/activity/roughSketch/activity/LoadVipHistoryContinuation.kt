/*
 * Loads the VIP purchase history once. It ends the refresh indicator on both success and failure,
 * fills the adapter when the list is non-empty, and otherwise toasts the server or exception
 * message.
 */
package com.eldetra.app.jf.activity.roughSketch.activity

import android.text.TextUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.util.CommonUtils
import kotlin.coroutines.cancellation.CancellationException

suspend fun BuySketchVipHistoryActivity.loadVipHistory() {
    try {
        val response = historyLoader.getBuySketchVipHistorySuspend()
        dismissRefreshImage()
        (mBinding.f as SmartRefreshLayout).finishRefresh()
        val historyList = response.data
        if (!historyList.isNullOrEmpty()) {
            mAdapter.setNewData(historyList)
        } else if (!TextUtils.isEmpty(response.msg)) {
            CommonUtils.showFormattedToastAlt(response.msg!!)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        dismissRefreshImage()
        (mBinding.f as SmartRefreshLayout).finishRefresh()
        val message = e.message
        if (!TextUtils.isEmpty(message)) {
            CommonUtils.showFormattedToastAlt(message!!)
        }
    }
}
