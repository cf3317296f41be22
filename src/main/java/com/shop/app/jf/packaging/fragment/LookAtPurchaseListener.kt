/*
 * Passes refresh, load-more and item-child clicks from the purchase list to the fragment, which
 * holds the shared paging state (page, isLoading, keyword) and runs loadPurchaseList in its
 * lifecycle scope.
 */
package com.shop.app.jf.packaging.fragment

import android.view.View
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.coroutines.launch

class LookAtPurchaseListener(private val fragment: LookAtPurchaseFragment) : com.scwang.smart.refresh.layout.listener.OnRefreshListener,
    BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {

    override fun onRefresh(refreshLayout: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        fragment.isLoading = false
        // A refresh restarts at page 1 and turns off load-more, so scrolling cannot ask for
        // another page while the first page reloads.
        fragment.page = 1
        fragment.adapter.setEnableLoadMore(false)
        if (fragment.adapter.emptyView != null) {
            fragment.adapter.emptyView.visibility = View.GONE
        }
        //加载数据
        fragment.lifecycleScope.launch {
            fragment.loadPurchaseList(fragment.keyword,fragment.page)
        }
    }


    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        fragment.onSeeMoreClick(view)
    }

    override fun onLoadMoreRequested() {
        // Load-more is skipped while a load is running or while page is still 1.
        if (!fragment.isLoading && fragment.page > 1) {
            //加载数据
            fragment.lifecycleScope.launch {
                fragment.loadPurchaseList(fragment.keyword,fragment.page)
            }
        }
    }
}
