/*
 * Loads one page of buy-info rows for the fragment's keyword and merges it into the adapter:
 * pageIndex 0 replaces the adapter's rows, later pages append. Each call stops the loading dialog
 * and, if one is running, the pull-to-refresh, whether it succeeds or throws. An empty later page
 * sets flag, and is_show decides whether the adapter shows its see-more item.
 */
package com.eldetra.app.jf.fragment.fabric

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.net.FabricService
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState

suspend fun JYShellFabricBuyInfoFragment.loadBuyInfoList() {
        try {
            // The server's pages start at 1 and pageIndex starts at 0, so pageIndex 0 asks for page 1. Each
            // request asks for 20 rows.
            val response = (tabsLazy.value as FabricService).getFabricNeedListsSuspend(
                keyword, (pageIndex + 1), "20"
            )
            loadingDialog?.dismiss()
            noDataView!!.visibility = View.GONE
            (binding!!.e as RecyclerView).visibility = View.VISIBLE
            // Only later pages can set flag; an empty first page shows the no-data view instead.
            if (pageIndex != 0) {
                val data = response.data
                if (data == null || data.lists.isNullOrEmpty()) {
                    flag = true
                }
            }
            // Clearing before addData is what makes page 0 a replace rather than an append.
            if (pageIndex == 0) {
                adapter.data.clear()
                adapter.notifyDataSetChanged()
            }
            // Refresh is finished only while it is running, so load-more calls leave the refresh
            // state alone.
            if ((binding!!.h as SmartRefreshLayout).state == RefreshState.Refreshing) {
                (binding!!.h as SmartRefreshLayout).finishRefresh()
            }
            val data = response.data
            if (data != null) {
                val list = data.lists
                if (list != null) {
                    // A null list skips this block, so the no-data view stays hidden and the list
                    // stays visible.
                    if (pageIndex == 0 && list.size == 0) {
                        noDataView!!.visibility = View.VISIBLE
                        (binding!!.e as RecyclerView).visibility = View.GONE
                    }
                    // Values other than "0" or "1" keep the adapter's earlier showSeeMore setting.
                    if (TextUtils.equals("0", data.is_show)) {
                        adapter.showSeeMore = true
                    } else if (TextUtils.equals("1", data.is_show)) {
                        adapter.showSeeMore = false
                    }
                    // pageIndex advances only when a list came back, so a failed call retries the same
                    // page.
                    pageIndex++
                    adapter.addData(list)
                }
            }
        } catch (e: Exception) {
            // On failure the views and flag keep their current state and pageIndex does not
            // change.
            loadingDialog?.dismiss()
            if ((binding?.h as SmartRefreshLayout?)?.state == RefreshState.Refreshing) {
                (binding!!.h as SmartRefreshLayout).finishRefresh()
            }
        }
    }
