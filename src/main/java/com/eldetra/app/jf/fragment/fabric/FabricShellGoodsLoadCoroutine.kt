/*
 * Fetches one page of shop fabric goods for the given request, passes the list to onGoodsLoaded
 * and then advances page. When showPrivacyNote is "1", a web page opens instead and the call
 * returns with page unchanged. With null data or an exception, the first page (page 0) turns off
 * load-more and shows an empty state, while a later page reports load-more failure. A non-empty
 * message is shown as a toast.
 */
package com.eldetra.app.jf.fragment.fabric

import com.eldetra.app.jf.net.GoodsService
import android.view.View
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.bean.GoodsListRequestBean
import com.eldetra.app.jf.model.MianliaoGoodsModel
import app.util.CommonUtils

suspend fun JYShopDetailFabricShellGoodsFragment.loadGoodsList(request: GoodsListRequestBean) {
        try {
            val response = (filterLazy.value as GoodsService).getFabricGoodsListSuspend(request)
            dismissLoadImg()
            binding!!.refreshLayout.finishRefresh()
            val data = response.data
            if (null != data) {
                // "1" opens the privacy page instead of the list
                if (!CommonUtils.isEmptyText(data.showPrivacyNote)) {
                    if (CommonUtils.isSameString(data.showPrivacyNote, "1")) {
                        JYWebH5Activity.startPage(
                            context,
                            "安全隐私",
                            "https://detail.store.example/sales/618",
                            0, false
                        )
                        return
                    }
                }
                // A null list becomes an empty one, so onGoodsLoaded still runs and page still
                // advances.
                val models: List<MianliaoGoodsModel?>? = data?.list
                JYShopDetailFabricShellGoodsFragment.onGoodsLoaded(this, models ?: emptyList<MianliaoGoodsModel?>())
                page++
            } else {
                // Null data on the first page hides the recycler and shows a dialog.
                if (page == 0) {
                    adapter.setEnableLoadMore(false)
                    showDialog()
                    binding!!.recyclerView.visibility = View.GONE
                } else {
                    adapter.loadMoreFail()
                }
                if (!CommonUtils.isEmptyText(response.msg)) {
                    CommonUtils.showToast(response.msg)
                }
            }
        } catch (e: Exception) {
            dismissLoadImg()
            binding!!.refreshLayout.finishRefresh()
            // The exception path differs from null data: the recycler stays visible, and the
            // adapter's empty view is shown only when the adapter has no rows.
            if (page == 0) {
                adapter.setEnableLoadMore(false)
                if (adapter.data.size == 0) {
                    if (null != adapter.emptyView) {
                        if (adapter.emptyView.visibility != View.VISIBLE) {
                            adapter.emptyView.visibility = View.VISIBLE
                        }
                    }
                }
            } else {
                adapter.loadMoreFail()
            }
            if (!CommonUtils.isEmptyText(e.message)) {
                CommonUtils.showToast(e.message)
            }
        }
    }
