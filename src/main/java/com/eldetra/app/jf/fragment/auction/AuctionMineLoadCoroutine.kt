/*
 * Loads one page of the user's auctions in the WO_DE_TI_XING status into JYAuctionMineFragment's
 * adapter. It parses the JSON array into AuctionDetailModel rows, then replaces the list on the
 * first page, appends on later pages, or ends load-more. The fragment's pageIndex field, not the
 * parameter, decides first page versus later page.
 */
package com.eldetra.app.jf.fragment.auction

import com.eldetra.app.jf.net.OldApiService
import android.view.View
import app.util2.AppUtils
import com.eldetra.app.jf.model.AuctionDetailModel
import com.blankj.utilcode.util.GsonUtils
import app.util.CommonUtils
import java.util.concurrent.CancellationException

/**
 * 协程请求 - 我的拍卖
 */
suspend fun JYAuctionMineFragment.requestAuctionMine(pageIndex: Int) {
    try {
        // The offset is the page times the page size of 20, so pageIndex 2 requests from row 40.
        val result = (this.pagingLoader.value as OldApiService).requestSuspend(
            AppUtils.myAuctionParams(
                AuctionResultStatus.WO_DE_TI_XING.index,
                pageIndex * 20
            ) as Map<String, String>
        )

        hideLoading()

        isLoading = false

        if (result.isSuccessResponse()) {
            val res = if (result.data != null) {
                GsonUtils.getGson().fromJson<List<AuctionDetailModel>>(
                    result.data!!.getAsJsonArray(),
                    AuctionDetailListType().type
                )
            } else {
                null
            }

            // Null data and an empty array both end paging. Only the first page clears the list
            // and shows the empty view, and it is left disabled.
            if (res == null || res.isEmpty()) {
                if (this.pageIndex == 0) {
                    mAdapter.data.clear()
                    if (emptyView != null) {
                        mAdapter.setEmptyView(emptyView)
                        mAdapter.emptyView?.visibility = View.VISIBLE
                        mAdapter.emptyView?.isEnabled = false
                    }

                    mAdapter.notifyDataSetChanged()
                }

                mAdapter.setEnableLoadMore(false)
                // The flag is true only while the whole list is shorter than one page: 12 rows
                // gives true and 40 rows gives false.
                mAdapter.loadMoreEnd(mAdapter.data.size < 20)
                return
            }

            mAdapter.setEnableLoadMore(true)
            if (this.pageIndex == 0) {
                mAdapter.setNewData(res)
                if (mAdapter.emptyView != null && mAdapter.emptyView?.visibility == View.VISIBLE) {
                    mAdapter.emptyView?.visibility = View.GONE
                }
            } else {
                mAdapter.addData(res)
                mAdapter.loadMoreComplete()
            }

            //如果没有更多数据了，设置为完成
            if (res.size < 20) {
                // A short page, such as 7 rows, means no further page exists, so load-more is
                // switched off.
                mAdapter.setEnableLoadMore(false)
                mAdapter.loadMoreEnd(mAdapter.data.size < 20)
            }

            // The field advances only after a non-empty success, so a failed or empty load asks
            // for the same page next time.
            this.pageIndex++
            return
        }

        if (!result.msg.isNullOrEmpty()) {
            CommonUtils.showFormattedToastAlt(result.msg)
        }

        // After a server failure, the first page shows an enabled empty view and later pages mark
        // load-more as failed.
        if (this.pageIndex == 0) {
            if (emptyView != null) {
                mAdapter.setEmptyView(emptyView)
                mAdapter.emptyView?.visibility = View.VISIBLE
                mAdapter.emptyView?.isEnabled = true
            }

            mAdapter.setEnableLoadMore(false)
        } else {
            mAdapter.loadMoreFail()
        }
    } catch (e: Exception) {
        isLoading = false
        // isLoading is cleared before cancellation is rethrown. Other errors show a generic toast.
        if (e is CancellationException) throw e
        CommonUtils.showFormattedToastAlt("网络状态不佳,请稍后再试")
        if (this.pageIndex == 0) {
            if (emptyView != null) {
                mAdapter.setEmptyView(emptyView)
                mAdapter.emptyView?.visibility = View.VISIBLE
                mAdapter.emptyView?.isEnabled = true
            }

            mAdapter.setEnableLoadMore(false)
        } else {
            mAdapter.loadMoreFail()
        }

        hideLoading()
    }
}
