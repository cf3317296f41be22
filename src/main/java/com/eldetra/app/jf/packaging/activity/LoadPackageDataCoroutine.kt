package com.eldetra.app.jf.packaging.activity

import com.scwang.smart.refresh.layout.SmartRefreshLayout

/** Loads the package home data; the loading state is reset on success and on failure. */
suspend fun MaterialPackagingHomeActivity.loadPackageData() {
    // Success and failure both clear hasRequestedData and the loading UI; only non-null data is
    // bound.
    try {
        val response = (ServiceFactory(0).invoke() as com.eldetra.app.jf.net.GoodsDetailService).packageDataSuspend()
        hasRequestedData = false
        dismissLoadingDialog()
        (binding!!.h as SmartRefreshLayout).finishRefresh()
        response.data?.let { bindHomeData(it) }
    } catch (e: Exception) {
        hasRequestedData = false
        dismissLoadingDialog()
        (binding!!.h as SmartRefreshLayout).finishRefresh()
    }
}
