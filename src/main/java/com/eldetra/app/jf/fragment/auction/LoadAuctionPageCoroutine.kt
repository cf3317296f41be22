/*
 * Fetches one page of auction items for JYAuctionHomeFragment and applies it to its adapter and
 * refresh layout. After the awaited request, loading and refresh state are cleared. Success starts
 * the host activity's countdown if it is idle, parses the data array, and replaces or appends
 * rows. Failure or an exception shows the empty view on the first page, or marks load-more as
 * failed on later pages.
 */
package com.eldetra.app.jf.fragment.auction

import android.view.View
import com.eldetra.app.jf.activity.CountdownTimerHelper
import com.eldetra.app.jf.activity.auction.JYAuctionActivity
import com.eldetra.app.jf.model.AuctionDetailModel
import com.eldetra.app.jf.net.OldApiService
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.util2.AppUtils
import app.util.CommonUtils
import java.util.concurrent.CancellationException

/**
 * Rows per page: it scales startIndex into a row offset, and a page with fewer rows than this ends
 * paging.
 */
private const val PAGE_SIZE = 20

/**
 * 加载拍卖列表数据（协程版本）
 */
suspend fun JYAuctionHomeFragment.loadAuctionPage(startIndex: Int, status: AuctionFilterStatus, clsName: String) {
    try {
        val model: OldApiService = dataSource.value as OldApiService
        // The offset is startIndex times PAGE_SIZE, so startIndex 2 asks for rows starting at 40.
        val reqMap = AppUtils.auctionListParams(startIndex * PAGE_SIZE, status.index, clsName) as Map<String, String>

        val response = model.requestSuspend(reqMap)

        isLoading = false
        (refreshLayout as SmartRefreshLayout).finishRefresh()
        hideLoading()

        if (response.isSuccessResponse()) {
            val model: JYAuctionActivity? = activity as? JYAuctionActivity
            // The countdown is started only when it is not already running; the timer is created
            // once and then reused on later loads.
            if (model != null && !model.isCountdownRunning) {
                if (model.countdownTimer == null) {
                    model.countdownTimer = CountdownTimerHelper(model, 1)
                }
                model.isCountdownRunning = true
                model.countdownTimer?.restart()
            }

            val dataObj = response.data
            val dataList = if (dataObj != null) {
                Gson().fromJson<List<AuctionDetailModel>>((dataObj as JsonElement).getAsJsonArray(), AuctionDetailListToken().type)
            } else {
                null
            }

            if (dataList == null || dataList.isEmpty()) {
                if (pageIndex == 0) {
                    if (noDataView != null) {
                        adapter.setEmptyView(noDataView)
                        adapter.emptyView?.setVisibility(View.VISIBLE)
                        adapter.emptyView?.isEnabled = false
                    }
                    adapter.setNewData(null)
                }
                adapter.setEnableLoadMore(false)
                // The flag passed is true only when the adapter holds fewer than 20 rows in total,
                // e.g. 12 rows gives true and 45 gives false.
                adapter.loadMoreEnd(adapter.data.size < PAGE_SIZE)
                return
            }

            adapter.setEnableLoadMore(true)
            // Replacing versus appending follows the fragment's pageIndex, not the startIndex
            // argument.
            if (pageIndex == 0) {
                adapter.setNewData(dataList)
                if (adapter.emptyView != null && adapter.emptyView.visibility == View.VISIBLE) {
                    adapter.emptyView?.visibility = View.GONE
                }
            } else {
                adapter.addData(dataList)
                adapter.loadMoreComplete()
            }

            if (dataList.size < PAGE_SIZE) {
                adapter.setEnableLoadMore(false)
                adapter.loadMoreEnd(adapter.data.size < PAGE_SIZE)
            }

            // Reached only for a successful, non-empty page, so failed and empty pages leave
            // pageIndex unchanged.
            pageIndex++

        } else {
            val msg = response.msg
            if (msg != null && msg.isNotEmpty()) {
                CommonUtils.showFormattedToastAlt(msg)
            }
            if (pageIndex == 0) {
                if (noDataView != null) {
                    adapter.setEmptyView(noDataView)
                    adapter.emptyView?.setVisibility(View.VISIBLE)
                    // Here the empty view is enabled, unlike the empty-result path above, which
                    // disables it.
                    adapter.emptyView?.isEnabled = true
                }
                adapter.setEnableLoadMore(false)
            } else {
                adapter.loadMoreFail()
            }
        }
    } catch (e: Exception) {
        hideLoading()
        isLoading = false
        // Cancellation is rethrown after the loading flags are reset, so on that path no toast is
        // shown and the refresh is not finished.
        if (e is CancellationException) throw e
        CommonUtils.showFormattedToastAlt("网络状态不佳,请稍后再试")

        if (pageIndex == 0) {
            if (noDataView != null) {
                adapter.setEmptyView(noDataView)
                adapter.emptyView?.setVisibility(View.VISIBLE)
                adapter.emptyView?.isEnabled = true
            }
            adapter.setEnableLoadMore(false)
        } else {
            adapter.loadMoreFail()
        }
        (refreshLayout as SmartRefreshLayout).finishRefresh()
    }
}
