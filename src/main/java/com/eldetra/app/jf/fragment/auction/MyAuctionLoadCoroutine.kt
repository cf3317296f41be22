/*
 * Loads one page of the user's auctions for a given AuctionResultStatus into
 * JYMyAuctionCommonFragment's adapter. After the request it clears the loading flag, closes the
 * refresh header and parses the JSON array into AuctionDetailModel rows. It then replaces the list
 * on the first page, appends on later pages, and stops load-more once a page comes back short. The
 * fragment's pageIndex field picks first page versus later page, and it grows only after a
 * non-empty success.
 */
package com.eldetra.app.jf.fragment.auction

import android.view.View
import app.util2.AppUtils
import com.eldetra.app.jf.model.AuctionDetailModel
import com.blankj.utilcode.util.GsonUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.util.CommonUtils
import java.util.concurrent.CancellationException

/**
 * 协程请求 - 我的拍卖
 * @param auctionType 拍卖类型[AuctionResultStatus]
 * @param pageIndex 页码
 */
suspend fun JYMyAuctionCommonFragment.requestMyAuctions(
    auctionType: AuctionResultStatus,
    pageIndex: Int
) {
    try {
        //网络请求
        val result = this.mOldApiSrv.requestSuspend(
            AppUtils.myAuctionParams(
                auctionType.index,
                pageIndex * 20
            ) as Map<String, String>
        )

        //隐藏常规加载视图
        hideLoadingView()

        // The flag is cleared here so MyAuctionCommonListeners accepts the next refresh or
        // load-more.
        loading = false

        (binding?.handle as SmartRefreshLayout?)?.finishRefresh()

        if (result.isSuccessResponse()) {
            val res = if (result.data != null) {
                GsonUtils.getGson().fromJson<List<AuctionDetailModel>>(
                    result.data!!.getAsJsonArray(),
                    AuctionDetailListTypeToken().type
                )
            } else {
                null
            }

            // Null or empty data ends paging. On the first page the list is set to no rows and the
            // empty view is shown but disabled.
            if (res == null || res.isEmpty()) {
                if (this.pageIndex == 0) {
                    if (emptyView != null) {
                        mAdapter.setEmptyView(emptyView)
                        mAdapter.emptyView?.visibility = View.VISIBLE
                        mAdapter.emptyView?.isEnabled = false
                    }

                    mAdapter.setNewData(null)
                }

                mAdapter.setEnableLoadMore(false)
                // This is true only when the whole list holds fewer than 20 rows: 35 rows gives
                // false.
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
                mAdapter.setEnableLoadMore(false)
                mAdapter.loadMoreEnd(mAdapter.data.size < 20)
            }

            this.pageIndex++
            return
        }

        if (!result.msg.isNullOrEmpty()) {
            CommonUtils.showFormattedToastAlt(result.msg)
        }

        // After a failed response the first page shows an enabled empty view and later pages
        // report a load-more failure. pageIndex is not advanced, so the next try requests the same
        // page.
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
        loading = false
        // Cancellation is rethrown after the flag is reset, which skips the toast, the view
        // changes, finishRefresh and hideLoadingView below.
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

        (binding?.handle as SmartRefreshLayout?)?.finishRefresh()

        hideLoadingView()
    }
}
