/*
 * Asks the server to delete one send record by id; on success it resets paging and reloads from
 * page one, and on any exception it shows a toast.
 */
package com.eldetra.app.jf.activity

import app.util.CommonUtils

suspend fun JYFabricSendHistory.deleteFabricSend(id: String) {
    try {
        val response = fabricService.getFabricNeedDelSuspend(id)
        dismissRefreshImage()
        if (response.isSuccessResponse()) {
            // All three paging fields are reset so the next loadData behaves like a first load,
            // and the end-of-data flag is cleared.
            pageIndex = 0
            totalPages = 0
            isLoading = false
            loadData()
        }
    } catch (e: Exception) {
        dismissRefreshImage()
        CommonUtils.showFormattedToastAlt("网络状态不佳,请稍后再试")
    }
}
