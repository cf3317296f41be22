/*
 * Loads the next page of send history, requesting pageIndex + 1, and appends it to the adapter.
 * pageIndex counts the pages already loaded, so zero means a fresh load that clears the list
 * first.
 */
package com.eldetra.app.jf.activity

import android.view.View
import com.scwang.smart.refresh.layout.constant.RefreshState
import app.util.CommonUtils

suspend fun JYFabricSendHistory.fetchFabricSendHistory() {
    try {
        val response = fabricService.getFabricNeedLogSuspend(pageIndex + 1)
        this.dismissRefreshImage()
        binding!!.refreshLayout.visibility = View.VISIBLE
        if (pageIndex != 0) {
            val dataArr = response.data
            if (dataArr.isNullOrEmpty()) {
                CommonUtils.logDebugArgs("发布历史", " 已全部加载完成")
                // isLoading marks that a later page came back empty; deleteFabricSend clears it
                // again when it resets paging.
                this.isLoading = true
            }
        }
        if (pageIndex == 0) {
            mAdapter.data.clear()
            mAdapter.notifyDataSetChanged()
        }
        // The load-more footer is finished only while a load-more is in progress. The catch branch
        // finishes it unconditionally.
        if (binding!!.refreshLayout.state == RefreshState.Loading) {
            binding!!.refreshLayout.finishLoadMore()
        }

        val list = response.data
        if (!list.isNullOrEmpty()) {
            // pageIndex advances only on a non-empty page, so an empty reply requests the same
            // page again next time.
            pageIndex++
            mAdapter.addData(list)
            val visibility = if (mAdapter.data.isNotEmpty()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            mAdapter.emptyView.visibility = visibility
        }

    } catch (e: Exception) {
        this.dismissRefreshImage()
        binding!!.refreshLayout.finishLoadMore()
        CommonUtils.showFormattedToastAlt("网络状态不佳,请稍后再试")
    }
}
