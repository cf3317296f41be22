package com.eldetra.app.jf.fragment

import android.text.TextUtils
import android.view.View
import com.eldetra.app.jf.net.ApiResponse
import com.eldetra.app.jf.model.JYDraftModel
import util.ToastHelper

/**
 * Loads one page of 20 for the current tab: 0 is the collect list, 1 the download list. Any other
 * tab position does nothing.
 */
suspend fun JYDraftChannelMineFragment.loadDraftMine() {
    try {
        if (binding!!.tabLayout.getCurrentPosition() == 0) {
            val res: ApiResponse<List<JYDraftModel>> =
                delegate.value.requestPictureCollectListSuspend(page, 20)
            // These run as soon as the request returns, so the spinners stop even when data is
            // null.
            isLoading = false
            binding!!.refreshLayout.finishRefresh()
            dismissLoadImg()
            res.data?.run {
                if (page == 1) {
                    //第一次数据加载
                    mCollectAdapter.data.clear()
                    mCollectAdapter.setNewData(this)
                    mCollectAdapter.setEnableLoadMore(this.size >= 20)
                } else {
                    mCollectAdapter.addData(this)
                }
                // Page advances only when items arrived, so an empty page asks for the same page
                // next time.
                if (this.isNotEmpty()) {
                    page += 1
                }

                // Fewer than 20 items is the last page, e.g. 7 items ends paging. The flag is true
                // only for an empty page.
                if (this.size < 20) {
                    mCollectAdapter.loadMoreEnd(this.isEmpty())
                } else {
                    mCollectAdapter.loadMoreComplete()
                }
                // This checks all loaded items, not this page, so an empty later page keeps
                // earlier rows shown.
                if (mCollectAdapter.data.isNotEmpty()) {
                    mCollectAdapter.emptyView.visibility = View.GONE
                } else {
                    mCollectAdapter.emptyView.visibility = View.VISIBLE
                }
            } ?: run {
                if (!TextUtils.isEmpty(res.msg)) {
                    ToastHelper.showToast(res.msg)
                }
            }
        } else if (binding!!.tabLayout.getCurrentPosition() == 1) {
            val res: ApiResponse<List<JYDraftModel>> =
                delegate.value.requestPictureDownloadListSuspend(page, 20)
            isLoading = false
            binding!!.refreshLayout.finishRefresh()
            dismissLoadImg()
            res.data?.run {
                if (page == 1) {
                    //第一次数据加载
                    mDownloadAdapter.data.clear()
                    mDownloadAdapter.setNewData(this)
                    mDownloadAdapter.setEnableLoadMore(this.size >= 20)
                } else {
                    mDownloadAdapter.addData(this)
                }
                if (this.isNotEmpty()) {
                    page += 1
                }
                if (this.size < 20) {
                    mDownloadAdapter.loadMoreEnd(this.isEmpty())
                } else {
                    mDownloadAdapter.loadMoreComplete()
                }
                if (mDownloadAdapter.data.isNotEmpty()) {
                    mDownloadAdapter.emptyView.visibility = View.GONE
                } else {
                    mDownloadAdapter.emptyView.visibility = View.VISIBLE
                }

            } ?: run {
                if (!TextUtils.isEmpty(res.msg)) {
                    ToastHelper.showToast(res.msg)
                }
            }

        }
    } catch (e: Exception) {
        // Any failure clears the loading state without a message.
        isLoading = false
        binding!!.refreshLayout.finishRefresh()
        dismissLoadImg()
    }
}
