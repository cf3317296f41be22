/*
 * Handles user actions in GoodsCategoryFragment. Item taps open a store detail page or the login
 * page, load-more asks the fragment for the next goods page, and pull-to-refresh resets paging and
 * restarts loading from page 1. It reads and writes the fragment's pageIndex and isLoading, which
 * the fragment's own loading code also uses.
 */
package com.eldetra.app.jf.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.activity.JYShopDetailNewActivity
import com.eldetra.app.jf.activity.login.JYLoginActivity
import com.eldetra.app.jf.model.StoreModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch

/**
 * Item click, load-more and pull-to-refresh listeners of GoodsCategoryFragment.
 */
class GoodsCategoryClickListener(private val fragment: GoodsCategoryFragment) : BaseQuickAdapter.OnItemClickListener, OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {
    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, i: Int) {
        // Without an account, a tap only opens the login page and nothing else runs.
        if (JFApplication.getInstance().account == null) {
            JYLoginActivity.startLoginPage(fragment.activity)
        } else {
            if (i < 0) return
            val item = adapter.getItem(i)
            val sm: StoreModel? = (item as? StoreModel)
            // Rows that are not StoreModel are ignored.
            if (sm == null) return
            if (!TextUtils.isEmpty(sm.tname)) {
                android.support.v4.media.session.ClickAnalytics.categoryClick(sm.tname)
            }
            if (!TextUtils.isEmpty(sm.id)) {
                val intent = Intent(view.context, JYShopDetailNewActivity::class.java)
                intent.putExtra("id", sm.id)
                view.context.startActivity(intent)
            }
        }
    }

    override fun onLoadMoreRequested() {
        // Ignored while a load is running or while pageIndex is 1 or less.
        if (!fragment.isLoading && fragment.pageIndex > 1) {
            fragment.loadGoods()
        }
    }

    override fun onRefresh(it: RefreshLayout) {
        // Paging is reset before the coroutine starts, so CategoryLoadCoroutine sees page 1. The
        // coroutine runs in the fragment's lifecycleScope and is cancelled when that lifecycle is
        // destroyed.
        fragment.categoryStoreAdapter.setEnableLoadMore(false)
        fragment.pageIndex = 1
        fragment.isLoading = false
        fragment.lifecycleScope.launch {
            CategoryLoadCoroutine(fragment).load()
        }
    }
}
