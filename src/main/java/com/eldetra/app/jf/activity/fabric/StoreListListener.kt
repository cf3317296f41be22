/*
 * Handles refresh, load-more and taps for the store search results of
 * JYSearchFabricStoreListActivity. The activity's loading flag guards paging: refresh and
 * load-more request a page only when no load is running, and they set the flag first. Refresh
 * resets page to 1 and disables load-more before reloading. Load-more requests the activity's
 * current page. Item taps and child taps share a 1000 ms lastClickTime window. They open either
 * the store detail screen or one of a store's first three goods.
 */
package com.eldetra.app.jf.activity.fabric

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JYShopDetailNewActivity
import com.eldetra.app.jf.fragment.ProductDetailNewFragment
import com.eldetra.app.jf.model.StoreModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class StoreListListener constructor(private val activity: JYSearchFabricStoreListActivity) : OnRefreshListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // If a load is already running, the refresh indicator is closed at once rather than
        // spinning with no request of its own.
        if (!activity.loading) {
            activity.loading = true
        } else {
            (refreshLayout as SmartRefreshLayout).finishRefresh()
            return
        }
        // Load-more is switched off so the list cannot also ask for a further page while page 1
        // reloads.
        activity.mAdapter.setEnableLoadMore(false)
        activity.page = 1
        activity.loadSearchPage(1)
    }

    override fun onLoadMoreRequested() {
        if (!activity.loading) {
            activity.loading = true
            // The page is not advanced here. Whatever value the activity holds in page is
            // requested.
            activity.loadSearchPage(activity.page)
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        if ((System.currentTimeMillis() - activity.lastClickTime) >= 1000) {
            activity.lastClickTime = System.currentTimeMillis()
            val item = adapter.getItem(i)
            // The nullable check also matches a null item, and the id check then skips it.
            if (item is StoreModel?) {
                val model = item
                if (!TextUtils.isEmpty(model?.id)) {
                    val intent = Intent(activity, JYShopDetailNewActivity::class.java)
                    intent.putExtra("", model?.id)
                    activity.startActivity(intent)
                }
            }
        }
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        if ((System.currentTimeMillis() - activity.lastClickTime) >= 1000) {
            activity.lastClickTime = System.currentTimeMillis()
            val item = adapter.getItem(i)
            if (item is StoreModel?) {
                val model = item
                // A store with no goods returns here after lastClickTime was already updated, so
                // the tap still starts a new 1000 ms window.
                if (model == null || model.goods_list.size <= 0) return
                val id = view.id
                when (id) {
                    // Each container maps to a fixed index. The size checks make a store with two
                    // goods ignore taps on the third container.
                    R.id.ll_adapter_search_fabric_store_list_image_one_container -> if (model.goods_list.size > 0) {
                        ProductDetailNewFragment.launch(view.context, model.goods_list[0].goods_id)
                    }
                    R.id.ll_adapter_search_fabric_store_list_image_two_container -> if (model.goods_list.size > 1) {
                        ProductDetailNewFragment.launch(view.context, model.goods_list[1].goods_id)
                    }
                    R.id.ll_adapter_search_fabric_store_list_image_three_container -> if (model.goods_list.size > 2) {
                        ProductDetailNewFragment.launch(view.context, model.goods_list[2].goods_id)
                    }
                }
            }
        }
    }
}
