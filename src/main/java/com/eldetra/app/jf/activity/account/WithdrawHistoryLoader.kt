/*
 * Loads one page of 20 withdrawal records through UserService and shows it in the activity's
 * adapter. It then updates the refresh layout and the adapter's load-more state, and shows a toast
 * on failure.
 */
package com.eldetra.app.jf.activity.account

import app.util.CommonUtils
import com.eldetra.app.jf.net.UserService

internal suspend fun WithdrawHistoryListActivity.fetchWithdrawHistory() {
    try {
        val response = (serviceLazy.value as UserService)
            .getDepositListSuspend(page, 20)
        if (response.isSuccessResponse()) {
            val newData = response.data
            if (!newData.isNullOrEmpty()) {
                // Page 1 replaces the list and later pages append. A null or empty page leaves
                // the list and the refresh layout's load-more setting untouched.
                if (page == 1) {
                    adapter.setNewData(newData)
                } else {
                    for (d in newData){
                        adapter.addData(d)
                    }
                }
                binding.refreshLayout.setEnableLoadMore(newData.size == 20)
            }
            binding.refreshLayout.finishRefresh()
            // A full page of 20 means more may follow; a shorter, empty or null page ends
            // load-more.
            if (newData?.size == 20) adapter.loadMoreComplete() else adapter.loadMoreEnd()
        } else {
            binding.refreshLayout.finishRefresh()
            CommonUtils.showToast("操作失败请重试！")
        }
    } catch (e: Exception) {
        // Only a failed later page moves page back by one and marks load-more as failed; a failed
        // first page just stops the refresh.
        if (page > 1) {
            page--
            adapter.loadMoreFail()
        }
        binding.refreshLayout.finishRefresh()
        CommonUtils.showToast("操作失败请重试！")
    }
}
