/*
 * Applies one page of group search results to the result activity's goods adapter, then stops the
 * refresh and loading indicators. Page 1 replaces the list and later pages append. pageNo advances
 * only when a page has items. loading is reset at the end so that onLoadMoreRequested can fire
 * again.
 */
package com.eldetra.app.jf.groupbuying

import android.view.View
import android.widget.TextView
import com.eldetra.app.jf.widgets.JYLoadingView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.util.ApiResponseCallback
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.GroupSearchResult
import com.eldetra.app.jf.net.ApiResponse

class GroupBuyingSearchResponseHandler(val activity: GroupBuyingSearchResultActivity, val page: Int) : ApiResponseCallback() {

    override fun handleData(t: ApiResponse<*>?) {
        // The response data must be a non-null GroupSearchResult; otherwise this throws before the
        // indicators and loading are reset.
        val result = (t!!.data as GroupSearchResult?)!!
        if (result.list.isNotEmpty()) {
            activity.goodsAdapter!!.emptyView?.visibility = View.GONE
            activity.goodsAdapter!!.setEnableLoadMore(true)
            if (page == 1) activity.goodsAdapter!!.setNewData(result.list)
            else activity.goodsAdapter!!.addData(result.list)
            // a page shorter than 20 items is the last one
            if (result.list.size < 20) {
                activity.goodsAdapter!!.setEnableLoadMore(false)
                // For example, a page of 12 items ends paging. A page of exactly 20 keeps load
                // more open, so the next request may come back empty and reach the page > 1 branch
                // below.
                activity.goodsAdapter!!.loadMoreEnd(false)
            } else {
                activity.goodsAdapter!!.loadMoreComplete()
            }
            activity.pageNo++
        } else {
            // An empty first page sets the no-data text and drops rows left over from an earlier
            // search.
            if (page == 1) {
                activity.goodsAdapter!!.emptyView?.findViewById<TextView>(R.id.noData)?.text = "好像还没有东西哦~"
                if(activity.goodsAdapter!!.data.isNotEmpty()){
                    activity.goodsAdapter!!.setNewData(null)
                }
                activity.goodsAdapter!!.setEnableLoadMore(false)
            } else {
                activity.goodsAdapter!!.loadMoreEnd(false)
            }
        }
        (activity.mBinding.d as SmartRefreshLayout).finishRefresh()
        (activity.mBinding.l as JYLoadingView).visibility = View.GONE
        // The empty view is shown whenever the adapter ends with no rows, including after an empty
        // first page.
        if (activity.goodsAdapter!!.data.size == 0) {
            activity.goodsAdapter!!.emptyView?.visibility = View.VISIBLE
        }
        activity.loading = false
    }

}
