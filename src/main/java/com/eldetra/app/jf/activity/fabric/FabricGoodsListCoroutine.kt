/*
 * Loads one page of fabric goods for JYFabricMianliaoGoodsActivity and renders it into the
 * activity's adapter. After the request returns, the loading dialog and the refresh and load-more
 * indicators are stopped, and then one of three things happens: a web page opens, items are
 * appended, or the empty state is shown. pageIndex is the shared page counter. At 0 the list is
 * replaced, and it grows by one after each non-empty page, so a caller that wants a fresh refresh
 * sets it to 0 before calling. If the call throws, the only effect is that the indicators stop.
 */
package com.eldetra.app.jf.activity.fabric

import android.text.TextUtils
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.bean.GoodsListRequestBean
import com.eldetra.app.jf.net.GoodsService
import com.eldetra.app.jf.widgets.DrawableCenterView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import app.util.CommonUtils

internal suspend fun JYFabricMianliaoGoodsActivity.fetchGoodsList(requestBean: GoodsListRequestBean) {
    try {
        val service = lazyBeanB.value as GoodsService
        val responseBean = service.getFabricGoodsListSuspend(requestBean)
        // The indicators are stopped before the result is inspected, so every path that returns
        // normally leaves them idle. The visibility pair below is the default loaded layout, which
        // the empty-state branches later reverse.
        dismissLoadingDialog()
        (binding!!.viewPager as SmartRefreshLayout).finishRefresh()
        (binding!!.viewPager as SmartRefreshLayout).finishLoadMore()
        (binding!!.filterText as DrawableCenterView).visibility = View.GONE
        (binding!!.filterIcon as RecyclerView).visibility = View.VISIBLE
        val data = responseBean.data
        if (data != null) {
            // Only the exact value "1" triggers this branch. The returned list is then ignored,
            // and the return skips every list update.
            if (!CommonUtils.isEmptyText(data.showPrivacyNote) && CommonUtils.isSameString(data.showPrivacyNote, "1")) {
                JYWebH5Activity.startPage(this, "安全隐私", "https://detail.fabricmall.example/sales/618", 0, false)
                return
            }
            val goodsList = data.list ?: emptyList()
            if (goodsList.isNotEmpty()) {
                // Example: pageIndex 0 with 10 items clears the adapter, shows those 10 items and
                // moves pageIndex to 1. The next call then appends to them.
                if (pageIndex == 0) {
                    adapter.items.clear()
                }
                ++pageIndex
                adapter.items.addAll(goodsList)
                adapter.notifyDataSetChanged()
            } else if (pageIndex == 0) {
                JYFabricMianliaoGoodsActivity.showDialog(this)
                (binding!!.filterText as DrawableCenterView).visibility = View.VISIBLE
                (binding!!.filterIcon as RecyclerView).visibility = View.GONE
            }
        } else {
            // When data is null the server message is shown as a toast, if there is one. The empty
            // state is shown only for the first page.
            if (!TextUtils.isEmpty(responseBean.msg)) {
                CommonUtils.showFormattedToastAlt(responseBean.msg!!)
            }
            if (pageIndex == 0) {
                JYFabricMianliaoGoodsActivity.showDialog(this)
                (binding!!.filterText as DrawableCenterView).visibility = View.VISIBLE
                (binding!!.filterIcon as RecyclerView).visibility = View.GONE
            }
        }
    } catch (e: Exception) {
        // On an exception, pageIndex and the current list stay untouched, and no empty state is
        // shown.
        dismissLoadingDialog()
        (binding!!.viewPager as SmartRefreshLayout).finishRefresh()
        (binding!!.viewPager as SmartRefreshLayout).finishLoadMore()
    }

}
