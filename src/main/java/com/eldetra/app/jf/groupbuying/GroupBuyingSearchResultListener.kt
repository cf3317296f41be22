/*
 * One class serves three roles for the search result screen: item click handler, pull-to-refresh
 * listener and load-more listener. With action 0, item clicks act on the type filter list. The
 * chosen filter is stored as filterType, which is its position as a string or empty for none, and
 * as filterParams, which is its id. The list then reloads from page 1. With other actions, item
 * clicks open the goods detail for the tapped goods item. Refresh and load more both call
 * loadGoods with the activity's current search text, sort and filter.
 */
package com.eldetra.app.jf.groupbuying

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.widgets.JYLoadingView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import android.widget.TextView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.GroupBuyingGoodsBean
import com.eldetra.app.jf.bean.PicSearchFilterBean
import com.eldetra.app.jf.product.GoodsDetailActivity
import com.chad.library.adapter.base.BaseQuickAdapter

class GroupBuyingSearchResultListener(val activity: GroupBuyingSearchResultActivity, val action: Int)
    : BaseQuickAdapter.OnItemClickListener
    , OnRefreshListener
    , BaseQuickAdapter.RequestLoadMoreListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (action) {
            0 -> {
                val currentTimeMillis = System.currentTimeMillis()
                // ignore clicks less than a second after the previous one
                if (currentTimeMillis - activity.lastTime < 1000) return
                activity.lastTime = System.currentTimeMillis()
                // When no filter is selected, this position is remembered and its item is marked
                // selected.
                if (TextUtils.isEmpty(activity.filterType)) {
                    activity.filterType = "" + position
                    (activity.typeFilterAdapter!!.data[position] as PicSearchFilterBean).selected = true
                    activity.filterParams = (activity.typeFilterAdapter!!.data[position] as PicSearchFilterBean).id.toString()
                    activity.typeFilterAdapter!!.notifyItemChanged(position)
                } else {
                    // Tapping the selected filter again turns it off and clears both fields, so
                    // the reload runs without a filter.
                    if (activity.filterType!!.toInt() == position) {
                        activity.filterType = ""
                        activity.filterParams = ""
                        (activity.typeFilterAdapter!!.data[position] as PicSearchFilterBean).selected = false
                        activity.typeFilterAdapter!!.notifyItemChanged(position)
                    } else {
                        // Switching filters works like this: with filterType "2" and a tap at 5,
                        // item 2 is unselected, filterParams becomes item 5's id, both rows are
                        // redrawn and filterType becomes "5".
                        val lastFilterHolder = (activity.mBinding.b as RecyclerView).findViewHolderForLayoutPosition(activity.filterType!!.toInt())
                        (activity.typeFilterAdapter!!.data[activity.filterType!!.toInt()] as PicSearchFilterBean).selected = false
                        activity.filterParams = (activity.typeFilterAdapter!!.data[position] as PicSearchFilterBean).id.toString()
                        if (lastFilterHolder != null) {
                            lastFilterHolder.itemView.id
                            // When the old row is on screen, this also unselects the first view
                            // with id search_filter_tv_content found through the activity.
                            activity.findViewById<TextView>(R.id.search_filter_tv_content).isSelected = false
                            activity.typeFilterAdapter!!.notifyItemChanged(activity.filterType!!.toInt())
                        } else {
                            activity.typeFilterAdapter!!.notifyItemChanged(activity.filterType!!.toInt())
                        }
                        (activity.typeFilterAdapter!!.data[position] as PicSearchFilterBean).selected = true
                        activity.typeFilterAdapter!!.notifyItemChanged(position)
                        activity.filterType = position.toString()
                    }
                }
                // Any filter change restarts at page 1, which the response handler treats as
                // replacing the list.
                activity.pageNo = 1
                activity.loadGoods(activity.pageNo, activity.searchContent, activity.sortField, activity.sortOrder, activity.filterParams)
            }
            else -> {
                val item = adapter.getItem(position)
                // A null item or a blank goods_id opens nothing.
                if (item != null) {
                    val bean = item as GroupBuyingGoodsBean
                    if (!bean.goods_id.isBlank()) {
                        GoodsDetailActivity.openGoodsDetailActivity(activity, bean.goods_id, "")
                    }
                }
            }
        }
    }

    override fun onLoadMoreRequested() {
        // Load more is skipped while a refresh runs, while the loading view shows or while a
        // request is flagged as loading, so a page is not requested twice. pageNo is advanced by
        // the response handler, not here.
        if ((activity.mBinding.d as SmartRefreshLayout).isRefreshing() || (activity.mBinding.l as JYLoadingView).visibility==View.VISIBLE || activity.loading) return
        activity.loadGoods(activity.pageNo, activity.searchContent, activity.sortField, activity.sortOrder, activity.filterParams)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // Resetting to page 1 makes the response replace the list rather than append to it.
        activity.pageNo = 1
        activity.loadGoods(activity.pageNo, activity.searchContent, activity.sortField, activity.sortOrder, activity.filterParams)
    }

}
