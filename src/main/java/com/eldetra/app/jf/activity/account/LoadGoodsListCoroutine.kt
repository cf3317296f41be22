/*
 * Fetches one page of the similar-goods list through the activity's goods service and applies it
 * to the activity's adapter and refresh layout. Paging state lives on the activity: page 0 means a
 * fresh list, and page advances only after a non-empty page is applied. Any exception from the
 * request or the UI updates goes to onFailure.
 */
package com.eldetra.app.jf.activity.account

import android.view.View

import app.util.CommonUtils

import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.bean.GoodsListRequestBean
import com.eldetra.app.jf.net.GoodsService
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class LoadGoodsListCoroutine(
    private val activity: FindSimilarGoodsActivity,
    private val params: GoodsListRequestBean
) {

    suspend operator fun invoke() {
        try {
            val response = (activity.lazyFirst.value as GoodsService).getGoodsListSuspend(params)
            // Reset before the body is inspected, so every completed response, including the early
            // returns below, ends the loading and refresh state.
            activity.isLoading = false
            activity.dismissRefreshImage()
            (activity.binding!!.refreshLayout as SmartRefreshLayout).finishRefresh()

            val goodsModel = response.data
            if (goodsModel == null) {
                CommonUtils.logDebugArgs("找相似", " 已全部加载完成 或者说出现异常")
                val adapter = activity.mAdapter
                adapter.emptyView.visibility = View.VISIBLE
                adapter.setEnableLoadMore(false)
                val msg = response.msg
                if (!msg.isNullOrEmpty()) {
                    CommonUtils.showFormattedToast(response.msg)
                }
                return
            }

            // With this flag set, a web page opens instead of the list, and page is not advanced.
            if (goodsModel.showPrivacyNote == "1") {
                JYWebH5Activity.startPage(activity, "安全隐私", "https://detail.mall.example/sales/618", 0, false)
                return
            }

            val data = goodsModel.data
            if (data.isNullOrEmpty()) {
                val adapter = activity.mAdapter
                // The empty view appears only when no rows exist, so an empty later page leaves
                // the loaded rows visible.
                if (adapter.data.size == 0 && adapter.emptyView.visibility != View.VISIBLE) {
                    adapter.emptyView.visibility = View.VISIBLE
                }
                (activity.binding!!.refreshLayout as SmartRefreshLayout).finishLoadMore()
                return
            }

            // Pages hold up to 20 items: page 0 with 12 items replaces the data, disables
            // load-more and calls loadMoreEnd(true); page 2 with 20 items appends and completes,
            // so another load can follow.
            if (activity.page == 0) {
                CommonUtils.logDebugArgs("找相似", "列表刷新数据 或从第1条开始请求")
                val adapter = activity.mAdapter
                adapter.setNewData(data)
                adapter.setEnableLoadMore(data.size >= 20)
            } else {
                activity.mAdapter.addData(data)
            }

            if (data.size < 20) {
                activity.mAdapter.loadMoreEnd(activity.page == 0)
            } else {
                activity.mAdapter.loadMoreComplete()
            }

            activity.page++
        } catch (e: Exception) {
            onFailure()
        }
    }

    /**
     * At page 0 load-more is disabled and the empty view shown if nothing is loaded; on later
     * pages the loaded rows stay and load-more is marked failed.
     */
    private fun onFailure() {
        activity.isLoading = false
        activity.dismissRefreshImage()
        (activity.binding!!.refreshLayout as SmartRefreshLayout).finishRefresh()
        if (activity.page == 0) {
            val adapter = activity.mAdapter
            adapter.setEnableLoadMore(false)
            if (adapter.data.size == 0 && adapter.emptyView.visibility != View.VISIBLE) {
                adapter.emptyView.visibility = View.VISIBLE
            }
        } else {
            activity.mAdapter.loadMoreFail()
        }
        CommonUtils.showFormattedToastAlt("网络状态不佳,请稍后再试")
    }
}
