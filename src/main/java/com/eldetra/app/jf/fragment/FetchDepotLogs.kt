package com.eldetra.app.jf.fragment

import com.eldetra.app.jf.net.DepotService

/**
 * Loads the depot log page at the fragment's pageIndex (offset 20 * pageIndex, 20 items) and hands the reply to
 * DepotLogFragment.handleResult; the loading flag, spinner and refresh state are reset on every outcome.
 */
class FetchDepotLogs(private val fragment: DepotLogFragment) {
    suspend fun load() {
        try {
            val service = fragment.lazyHolder.value as DepotService
            val response = service.requestDepotLogs(20 * fragment.pageIndex)
            if (response.isSuccessResponse()) {
                DepotLogFragment.handleResult(fragment, response.data)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            fragment.loading = false
            fragment.dismissLoadImg()
            fragment.binding?.refreshLayout?.finishRefresh()
        }
    }
}
