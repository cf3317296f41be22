/*
 * Fetches demand info and copies its service_qrcode and service_mob into the fragment's areaName
 * and areaCode, turning null into an empty string. When isCall is true it shows a SeeMoreDialog
 * with those values, and a failure in the request or in the processing returns silently.
 */
package com.eldetra.app.jf.fragment

import com.eldetra.app.jf.widgets.SeeMoreDialog

suspend fun JYP3MSearchResultDemandFragment.loadDemandInfo(isCall: Boolean) {
    val serverResult = try {
        shoppingCartService.bazaarDemandInfoSuspend()
    } catch (e: Exception) {
        return
    }

    try {
        val info = serverResult.data
        if (info != null) {
            areaName = info.service_qrcode ?: ""
            areaCode = info.service_mob ?: ""
            if (isCall) {
                filterDialog = SeeMoreDialog(null, mContext, areaCode, areaName)
                filterDialog?.show()
            }
        }
    } catch (e: Exception) {
    }
}
