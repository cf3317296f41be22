package com.eldetra.app.jf.activity

import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.net.UserCenterService

/**
 * Loads the customer-service accounts (/user/kefu) the complaint page offers in its picker; a
 * failed or empty answer leaves the list as it was.
 */
internal suspend fun JYComplaintCenterActivity.loadCustomServiceList() {
    try {
        val service = RetrofitHelper.getService().create(UserCenterService::class.java)
        val response = service.getCustomServiceListSuspend()
        val data = response.data
        if (response.isSuccessResponse() && data != null) {
            customServiceList.clear()
            customServiceList.addAll(data)
        }
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
