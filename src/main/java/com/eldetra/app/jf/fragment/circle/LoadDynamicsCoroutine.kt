/*
 * Fetches one page of followed dynamics and applies the result to FollowDynamicFragment. Every
 * outcome clears the loading indicator, resets isLoading and ends the refresh animation while the
 * binding exists. A page with rows is passed to updateDynamicList and advances pageNo. An empty
 * first page turns off load-more and shows the empty view, while an empty later page marks
 * load-more failed. An exception takes the same branches and adds a network toast.
 */
package com.eldetra.app.jf.fragment.circle

import android.view.View
import com.eldetra.app.jf.bean.CircleItem
import com.eldetra.app.jf.net.ApiResponse
import com.eldetra.app.jf.net.OldApiService
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonElement
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.util2.AppUtils
import app.util.CommonUtils

/**
 * page is fixed when the object is built, so raising fragment.pageNo below does not change what
 * this request sent.
 */
class LoadDynamicsCoroutine(
    private val fragment: FollowDynamicFragment,
    private val page: Int,
) {
    suspend fun run() {
        try {
            val api = fragment.lazyPrimary.value as OldApiService
            val params = AppUtils.commonParams()
            params["type"] = "user"
            params["part"] = "weibo_track"
            params["state"] = fragment.dynamicType.toString()
            // start is page times ten: page 0 sends 0 and page 3 sends 30.
            params["start"] = (page * 10).toString()
            val followApi = api.requestSuspend(params)
            val response = followApi as ApiResponse
            fragment.dismissLoadImg()
            fragment.isLoading = false
            val binding = fragment.binding
            if (binding != null) {
                (binding.refreshLayout as SmartRefreshLayout).finishRefresh()
            }
            if (response.isSuccessResponse) {
                val data = response.data as JsonElement?
                var items: List<CircleItem>? = null
                if (data != null) {
                    // data must be a JSON array; any other shape makes getAsJsonArray throw, and
                    // the catch branch handles it like a failed page.
                    items = GsonUtils.getGson().fromJson(data.getAsJsonArray(), CircleItemListToken3().type) as List<CircleItem>?
                }
                // A null data field and an empty array both land here.
                if (items == null || items.isEmpty()) {
                    if (page == 0) {
                        fragment.mAdapter.setEnableLoadMore(false)
                        val adapter = fragment.mAdapter
                        // The empty view is shown only when the adapter holds no rows at all.
                        if (adapter.data.size == 0) {
                            val emptyView = adapter.emptyView
                            if (emptyView != null && emptyView.visibility != View.VISIBLE) {
                                emptyView.visibility = View.VISIBLE
                            }
                        }
                    } else {
                        fragment.mAdapter.loadMoreFail()
                    }
                } else {
                    fragment.updateDynamicList(items)
                    // pageNo rises only when rows arrive, which is what lets CircleClickListener's
                    // load-more guard pass.
                    fragment.pageNo++
                }
            }
        } catch (e: Exception) {
            fragment.dismissLoadImg()
            fragment.isLoading = false
            val binding = fragment.binding
            if (binding != null) {
                (binding.refreshLayout as SmartRefreshLayout).finishRefresh()
            }
            // The branch depends on the page this request asked for, not on the fragment's current
            // pageNo.
            if (page == 0) {
                fragment.mAdapter.setEnableLoadMore(false)
                val adapter = fragment.mAdapter
                if (adapter.data.size == 0) {
                    val emptyView = adapter.emptyView
                    if (emptyView != null && emptyView.visibility != View.VISIBLE) {
                        emptyView.visibility = View.VISIBLE
                    }
                }
            } else {
                fragment.mAdapter.loadMoreFail()
            }
            CommonUtils.showFormattedToast("网络状态不佳,请稍后再试")
        }
    }
}
