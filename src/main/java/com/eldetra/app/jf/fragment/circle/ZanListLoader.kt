/*
 * Loads one page of circle items with the caller's parameters and appends it to the fragment's
 * adapter. A thrown request shows a network toast and the empty view if nothing is loaded.
 * Otherwise the JSON array is parsed into CircleItem objects, the list mode and page number follow
 * the page size, and the empty view follows the adapter's item count.
 */
package com.eldetra.app.jf.fragment.circle

import android.view.View
import com.eldetra.app.jf.bean.CircleItem
import com.blankj.utilcode.util.GsonUtils
import com.google.gson.JsonNull
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode
import app.util.CommonUtils

class ZanListLoader(
    private val fragment: ZanCircleFragment,
    private val param: Map<String, String>
) {
    suspend fun load() {
        val data = try {
            val response = fragment.lazyLikeRequest.value.requestSuspend(param)
            val jsonArray = response.data
            // A failed response or a null or JSON-null payload shows the server message and stops
            // before the list is touched.
            if (!response.isSuccessResponse || jsonArray == null || jsonArray is JsonNull) {
                fragment.dismissLoadImg()
                fragment.binding?.listView?.k()
                CommonUtils.showFormattedToast(response.msg)
                return
            }
            jsonArray
        } catch (_: Exception) {
            showNetworkError()
            return
        }

        try {
            fragment.dismissLoadImg()
            fragment.binding!!.listView.k()

            // CircleItemListToken supplies the generic List<CircleItem> type that Gson needs to
            // parse the array.
            val lDataList: List<CircleItem> = GsonUtils.getGson()
                .fromJson(data.getAsJsonArray(), CircleItemListToken().type)

            // An empty page adds nothing and leaves the mode and page number unchanged.
            if (lDataList.isNotEmpty()) {
                fragment.adapter.addItems(lDataList)
                fragment.adapter.notifyDataSetChanged()

                // Fewer than a full page of 10 items: only pull-to-refresh stays enabled
                if (lDataList.size != 10) {
                    fragment.binding!!.listView.mode = Mode.PULL_FROM_START
                } else {
                    if (fragment.binding!!.listView.mode != Mode.BOTH) {
                        fragment.binding!!.listView.mode = Mode.BOTH
                    }
                    // page advances only after a full page of 10, for example not after a page of
                    // 7.
                    fragment.page++
                }
            }

            fragment.binding!!.emptyView.visibility =
                if (fragment.adapter.items.size == 0) View.VISIBLE else View.GONE
        } catch (_: Exception) {
            return
        }
    }

    /**
     * Used only when the request itself throws, so the list may still be empty. In that case the
     * empty view is shown.
     */
    private fun showNetworkError() {
        fragment.dismissLoadImg()
        fragment.binding?.listView?.k()
        CommonUtils.showFormattedToast("网络状态不佳,请稍后再试")
        fragment.binding?.emptyView?.visibility =
            if (fragment.adapter.items.size == 0) View.VISIBLE else View.GONE
    }
}
