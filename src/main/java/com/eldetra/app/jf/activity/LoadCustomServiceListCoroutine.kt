/*
 * Loads the customer service list for the complaint screen and stores a copy in customServiceList;
 * a failed response shows its message only if it has one.
 */
package com.eldetra.app.jf.activity

import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.net.UserCenterService
import app.util.CommonUtils
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun JYComplaintCenterActivity.loadCustomServiceList() {
    try {
        val serv_response = RetrofitHelper.getService().create(UserCenterService::class.java).getCustomServiceListSuspend()
        if (serv_response.isSuccessResponse()) {
            serv_response.data?.let {
                this.customServiceList = ArrayList<Any>(it)
            }
        } else if (!serv_response.msg.isNullOrEmpty()) {
            CommonUtils.showFormattedToast(serv_response.msg)
        }
    } catch (ex: Exception) {
        // Cancellation is rethrown so the coroutine still stops instead of showing a toast.
        if (ex is CancellationException) throw ex
        CommonUtils.showFormattedToast(ex.message ?: ex.toString())
    }
}
