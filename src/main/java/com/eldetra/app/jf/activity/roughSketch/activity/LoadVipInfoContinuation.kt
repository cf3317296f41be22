package com.eldetra.app.jf.activity.roughSketch.activity

import android.text.TextUtils
import app.util.CommonUtils
import kotlin.coroutines.cancellation.CancellationException

// Loads the VIP plans and shows them in the list; failures show their message.
suspend fun RoughSketchVipCenterActivity.loadVipInfo() {

    try {
        val response = service.getRoughSketchVipInfoSuspend()
        // Runs on both the success and the failure path, so the refresh indicator never stays up.
        dismissRefreshImage()
        // Null data leaves the current list as it is.
        response.data?.let {
            mAdapter.setNewData(it)
        }

    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        dismissRefreshImage()
        if (!TextUtils.isEmpty(e.message)) {
            CommonUtils.showFormattedToast(e.message!!)
        }
    }

}
