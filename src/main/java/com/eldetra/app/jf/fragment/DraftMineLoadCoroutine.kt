/*
 * Loads one page of the current tab's draft list (tab 0 collected items, tab 1 downloaded items)
 * and feeds it to that tab's adapter. Both branches share the fragment's page counter and loading
 * flag. Each clears the loading state after a response or failure.
 */
package com.eldetra.app.jf.fragment

import android.text.TextUtils
import android.view.View
import com.eldetra.app.jf.net.ApiResponse
import com.eldetra.app.jf.model.JYDraftModel
import app.util.CommonUtils
import com.eldetra.app.jf.net.PictureService
import kotlin.coroutines.cancellation.CancellationException

suspend fun JYDraftChannelMineFragment.loadDraftMine() {
    try {
        // Any tab position other than 0 or 1 makes no request.
        if (binding!!.tabLayout.getCurrentPosition() == 0) {
            val res: ApiResponse<List<JYDraftModel>> =
                (delegate.value as PictureService).requestPictureCollectListSuspend(page, 20)
            // Runs before the data check, so the state also resets when the response has no data.
            loading = false
            binding!!.refreshLayout.finishRefresh()
            dismissLoadImg()
            res.data?.run {
                // Page 1 replaces the list, and load-more stays on only after a full page: 20 rows
                // enable it, 7 rows disable it.
                if (page == 1) {
                    //第一次数据加载
                    collectAdapter.data.clear()
                    collectAdapter.setNewData(this)
                    collectAdapter.setEnableLoadMore(this.size >= 20)
                } else {
                    collectAdapter.addData(this)
                }
                // An empty batch leaves page unchanged, so the next request repeats it.
                if (this.isNotEmpty()) {
                    page += 1
                }

                // 7 rows end paging with loadMoreEnd(false), and 0 rows with loadMoreEnd(true).
                if (this.size < 20) {
                    collectAdapter.loadMoreEnd(this.isEmpty())
                } else {
                    collectAdapter.loadMoreComplete()
                }
                // Checks the whole list, so an empty later page keeps earlier rows visible.
                if (collectAdapter.data.isNotEmpty()) {
                    collectAdapter.emptyView.visibility = View.GONE
                } else {
                    collectAdapter.emptyView.visibility = View.VISIBLE
                }
            } ?: run {
                // Null data shows only a non-empty server message.
                if (!TextUtils.isEmpty(res.msg)) {
                    CommonUtils.showToast(res.msg)
                }
            }
        } else if (binding!!.tabLayout.getCurrentPosition() == 1) {
            val res: ApiResponse<List<JYDraftModel>> =
                (delegate.value as PictureService).requestPictureDownloadListSuspend(page, 20)
            loading = false
            binding!!.refreshLayout.finishRefresh()
            dismissLoadImg()
            res.data?.run {
                if (page == 1) {
                    //第一次数据加载
                    downloadAdapter.data.clear()
                    downloadAdapter.setNewData(this)
                    downloadAdapter.setEnableLoadMore(this.size >= 20)
                } else {
                    downloadAdapter.addData(this)
                }
                if (this.isNotEmpty()) {
                    page += 1
                }
                if (this.size < 20) {
                    downloadAdapter.loadMoreEnd(this.isEmpty())
                } else {
                    downloadAdapter.loadMoreComplete()
                }
                if (downloadAdapter.data.isNotEmpty()) {
                    downloadAdapter.emptyView.visibility = View.GONE
                } else {
                    downloadAdapter.emptyView.visibility = View.VISIBLE
                }

            } ?: run {
                if (!TextUtils.isEmpty(res.msg)) {
                    CommonUtils.showToast(res.msg)
                }
            }

        }
    } catch (e: CancellationException) {
        // Rethrown so coroutine cancellation is not swallowed by the handler below.
        throw e
    } catch (e: Exception) {
        // Other failures only reset the indicators, with no message shown.
        loading = false
        binding!!.refreshLayout.finishRefresh()
        dismissLoadImg()
    }
}
