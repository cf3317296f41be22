package com.eldetra.app.jf.fragment.auction

import android.view.View
import com.eldetra.app.jf.activity.CountdownTimerHelper
import com.eldetra.app.jf.activity.auction.JYAuctionActivity
import com.eldetra.app.jf.model.AuctionDetailModel
import com.eldetra.app.jf.net.OldApiService
import com.google.gson.Gson
import com.google.gson.JsonElement as l_2
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.util2.AppUtils
import app.util.CommonUtils

private const val PAGE_SIZE = 20

/**
 * 加载拍卖列表数据（协程版本）
 */
suspend fun JYAuctionHomeFragment.loadAuctionPage(startIndex: Int, status: AuctionFilterStatus, clsName: String) {
    try {
        val model: OldApiService = dataSource.value
        // The server takes a row offset, not a page number. For example, startIndex 2 becomes
        // offset 40.
        val reqMap = AppUtils.buildAuctionListParams(startIndex * PAGE_SIZE, status.index, clsName)

        val response = model.requestSuspend(reqMap)

        // These are reset before the response is checked, so both the success and failure paths
        // finish the refresh and loading state.
        isLoading = false
        (mRefreshLayout as SmartRefreshLayout).finishRefresh()
        hideLoading()

        if (response.isSuccessResponse()) {
            val model: JYAuctionActivity? = activity as? JYAuctionActivity
            // The activity's countdown starts only once. The timer is created on first use and
            // then reused.
            if (model != null && !model.isCountdownRunning) {
                if (model.countdownTimer == null) {
                    model.countdownTimer = CountdownTimerHelper(model, 1)
                }
                model.isCountdownRunning = true
                model.countdownTimer?.restart()
            }

            val dataObj = response.data
            val dataList = if (dataObj != null) {
                Gson().fromJson<List<AuctionDetailModel>>((dataObj as l_2).getAsJsonArray(), AuctionDetailListToken().type)
            } else {
                null
            }

            if (dataList == null || dataList.isEmpty()) {
                if (currentPage == 0) {
                    if (noDataView != null) {
                        mAdapter.setEmptyView(noDataView)
                        mAdapter.emptyView?.setVisibility(View.VISIBLE)
                        mAdapter.emptyView?.isEnabled = false
                    }
                    mAdapter.setNewData(null)
                }
                mAdapter.setEnableLoadMore(false)
                // The argument is true only when the adapter holds fewer than one page in total.
                // For example, 12 rows gives true.
                mAdapter.loadMoreEnd(mAdapter.data.size < PAGE_SIZE)
                return
            }

            mAdapter.setEnableLoadMore(true)
            if (currentPage == 0) {
                mAdapter.setNewData(dataList)
                if (mAdapter.emptyView != null && mAdapter.emptyView.visibility == View.VISIBLE) {
                    mAdapter.emptyView?.visibility = View.GONE
                }
            } else {
                mAdapter.addData(dataList)
                mAdapter.loadMoreComplete()
            }

            // A page shorter than PAGE_SIZE is treated as the last one, so further load-more is
            // turned off.
            if (dataList.size < PAGE_SIZE) {
                mAdapter.setEnableLoadMore(false)
                mAdapter.loadMoreEnd(mAdapter.data.size < PAGE_SIZE)
            }

            // The page only advances after a non-empty successful page. Empty or failed loads
            // leave it unchanged, so the next request asks for the same page again.
            currentPage++

        } else {
            val msg = response.msg
            if (msg != null && msg.isNotEmpty()) {
                CommonUtils.showFormattedToastAlt(msg)
            }
            if (currentPage == 0) {
                if (noDataView != null) {
                    mAdapter.setEmptyView(noDataView)
                    mAdapter.emptyView?.setVisibility(View.VISIBLE)
                    mAdapter.emptyView?.isEnabled = true
                }
                mAdapter.setEnableLoadMore(false)
            } else {
                mAdapter.loadMoreFail()
            }
        }
    } catch (e: Exception) {
        // The request may throw before the calls above run, so the loading and refresh state is
        // reset here too.
        hideLoading()
        isLoading = false
        CommonUtils.showFormattedToastAlt("网络状态不佳,请稍后再试")

        if (currentPage == 0) {
            if (noDataView != null) {
                mAdapter.setEmptyView(noDataView)
                mAdapter.emptyView?.setVisibility(View.VISIBLE)
                mAdapter.emptyView?.isEnabled = true
            }
            mAdapter.setEnableLoadMore(false)
        } else {
            mAdapter.loadMoreFail()
        }
        (mRefreshLayout as SmartRefreshLayout).finishRefresh()
    }
}
