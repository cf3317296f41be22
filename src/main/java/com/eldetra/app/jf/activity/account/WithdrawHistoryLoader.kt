package com.eldetra.app.jf.activity.account

import app.util.CommonUtils

internal suspend fun WithdrawHistoryListActivity.loadWithdrawHistory() {
    try {
        val response = viewModel
            .getDepositListSuspend(page, 20)
        if (response.isSuccessResponse) {
            val newData = response.data
            if (!newData.isNullOrEmpty()) {
                // Page 1 replaces the list and later pages append. A null or empty page leaves the
                // adapter and binding.c untouched.
                if (page == 1) {
                    mAdapter.setNewData(newData)
                } else {
                    for (d in newData){
                        mAdapter.addData(d)
                    }
                }
                // True only when exactly 20 items came back, the page size requested above.
                binding.c.setEnableLoadMore(newData.size == 20)
            }
        } else {
            binding.c.finishRefresh()
            CommonUtils.showToast("操作失败请重试！")
        }
    } catch (e: Exception) {
        binding.c.finishRefresh()
        CommonUtils.showToast("操作失败请重试！")
    }
}
