/*
 * Fetches one page of notifications for pageIndex and merges it into the activity's adapter, after
 * ending the refresh and load-more animations. Page 1 clears existing rows first. A full page of
 * 20 advances pageIndex, while a shorter or empty page marks that there is no more data.
 * Unsuccessful responses and exceptions both end in onLoadFinished, and exceptions also show a
 * network toast.
 */
package com.eldetra.app.jf.activity

import android.view.View
import app.util.CommonUtils

/**
 * 加载通知消息列表
 */
suspend fun JYNotificationDetailListActivity.loadNotifications() {
    try {
        val response = userService.getNotificationMessageListSuspend(pageIndex)
        dismissRefreshImage()
        binding!!.refreshLayout.finishRefresh()
        binding!!.refreshLayout.finishLoadMore()
        if (response.isSuccessResponse) {
            val lists = response.data
            if (pageIndex == 1) {
                if (mAdapter.data.isNotEmpty()) {
                    mAdapter.data.clear()
                    mAdapter.notifyDataSetChanged()
                }
            }
            if (lists != null && lists.isNotEmpty()) {
                if (mAdapter.emptyView != null) {
                    mAdapter.emptyView.visibility = View.GONE
                }
                // A page shorter than 20 is treated as the last; e.g. 12 items stop load-more and
                // leave pageIndex unchanged.
                if (lists.size < 20) {
                    binding!!.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    binding!!.refreshLayout.setNoMoreData(false)
                    pageIndex++
                }
                mAdapter.addData(lists)
            } else {
                // Only an empty first page shows the empty view; an empty later page just ends
                // loading.
                if (pageIndex == 1) {
                    if (mAdapter.emptyView != null) {
                        mAdapter.emptyView.visibility = View.VISIBLE
                    }
                    binding!!.refreshLayout.finishLoadMoreWithNoMoreData()
                } else {
                    mAdapter.notifyDataSetChanged()
                    binding!!.refreshLayout.finishLoadMoreWithNoMoreData()
                }
            }
        } else {
            JYNotificationDetailListActivity.onLoadFinished(this)
        }
    } catch (e: Exception) {
        dismissRefreshImage()
        binding!!.refreshLayout.finishRefresh()
        binding!!.refreshLayout.finishLoadMore()
        CommonUtils.showFormattedToastAlt("网络状态不佳,请稍后再试")
        JYNotificationDetailListActivity.onLoadFinished(this)
    }
}
