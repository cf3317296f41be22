/*
 * Fetches one page of circle posts for circleId, appends it to the adapter, ends the
 * pull-to-refresh state, sets the list mode and toggles the no-data view. pageIndex is the shared
 * cursor: it becomes an offset of pageIndex*10 and advances only after a full page.
 */
package com.eldetra.app.jf.fragment.circle

import android.view.View
import app.util.CommonUtils
import app.util2.AppUtils
import com.eldetra.app.jf.bean.CircleItem
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonElement
import com.handmark.pulltorefresh.library.PullToRefreshListView
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode

suspend fun TalentFragment.loadCircleList() {
    try {
        val apiService = getApiOf()
        val circleId = circleId
        // Pages are 10 rows, so pageIndex 2 asks for rows starting at offset 20.
        val pageNumber = pageIndex * 10
        val params = AppUtils.commonParams().apply {
            put("type", "user")
            put("part", "weibo_list")
            put("cid", circleId)
            put("start", pageNumber.toString())
        }

        val response = apiService.requestSuspend(params)
        if (response.isSuccessResponse()) {
            val json = response.data as JsonElement?
            val list = if (json != null) {
                // The element must be an array, otherwise getAsJsonArray throws and the outer
                // catch shows the network toast.
                GsonUtils.getGson().fromJson(json.getAsJsonArray(), CircleItemListToken().type) as List<CircleItem>?
            } else {
                null
            }
            // A null or empty page still ends the refresh state, stops pull-up loading and
            // updates the no-data view.
            (list ?: emptyList()).let { circleList ->
                try {
                    onLoadFinished()
                    (binding!!.listView as PullToRefreshListView).onRefreshComplete()
                    // Rows are appended to what the adapter already holds, and nothing here clears
                    // earlier pages.
                    adapter.addData(circleList)
                    adapter.notifyDataSetChanged()
                    // A full page of 10 means more may follow, so pull-up loading stays enabled
                    if (circleList.size != 10) {
                        (binding!!.listView as PullToRefreshListView).mode = Mode.PULL_FROM_START
                    } else {
                        if ((binding!!.listView as PullToRefreshListView).mode != Mode.BOTH) {
                            (binding!!.listView as PullToRefreshListView).mode = Mode.BOTH
                        }
                        // Only a full page advances the cursor, so a short page leaves pageIndex
                        // at the same offset.
                        pageIndex++
                    }
                    noDataView?.visibility = if (adapter.dataList.size == 0) View.VISIBLE else View.GONE
                } catch (e: Exception) {
                    CommonUtils.showFormattedToast("解析失败")
                }
            }
        } else {
            // A failed answer keeps the rows shown and only ends the refresh state.
            onLoadFinished()
            binding?.let { (it.listView as PullToRefreshListView).onRefreshComplete() }
        }
    } catch (e: Exception) {
        onLoadFinished()
        binding?.let { (it.listView as PullToRefreshListView).onRefreshComplete() }
        CommonUtils.showFormattedToast("网络状态不佳,请稍后再试")
        // Earlier rows stay, so the no-data view appears only when the adapter holds nothing.
        noDataView?.visibility = if (adapter.dataList.size == 0) View.VISIBLE else View.GONE
    }
}
