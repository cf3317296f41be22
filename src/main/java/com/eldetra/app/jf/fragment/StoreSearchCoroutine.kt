/*
 * Loads one page of store search results for JYP3MSearchResultStoreFragment and feeds them to its
 * list adapter; load is a suspend block to be launched in a coroutine scope. It reads the
 * fragment's searchText and page, asks for 20 items and clears the loading state. Page 1 replaces
 * the list and later pages append to it, with page advancing only after a non-empty result. A
 * failed response updates the load-more state, and any thrown exception shows a fixed network
 * toast.
 */
package com.eldetra.app.jf.fragment

import android.text.TextUtils
import android.view.View
import app.util.CommonUtils
import com.eldetra.app.jf.bean.JYPhase3Bean
import com.eldetra.app.jf.net.ShoppingCartService
import kotlinx.coroutines.CoroutineScope

class StoreSearchCoroutine(private val fragment: JYP3MSearchResultStoreFragment) {
    val load: suspend CoroutineScope.() -> Unit = {
        try {
            val result = (fragment.lazyHolder.value as ShoppingCartService).bazaarSearchStoreSuspend(fragment.searchText, fragment.page, "1", null, "20")
            // Loading indicators stop before the response is inspected, so they end for success
            // and failure alike.
            fragment.isLoading = false
            fragment.binding!!.refreshLayout.finishRefresh()
            fragment.dismissLoadImg()
            if (result.isSuccessResponse()) {
                val data = result.data
                val dataList = data?.lists
                if (dataList != null) {
                    if (fragment.page == 1) {
                        fragment.adapter!!.data.clear()
                    }
                    val inputList = ArrayList<JYPhase3Bean>()
                    // index % 2 gives each item an alternating 0 or 1.
                    dataList.forEachIndexed { index, element ->
                        inputList.add(JYPhase3Bean(18, element, index % 2))
                    }
                    if (fragment.page == 1) {
                        fragment.adapter!!.setNewData(inputList)
                        fragment.adapter!!.setEnableLoadMore(inputList.size >= 20)
                    } else {
                        fragment.adapter!!.addData(inputList)
                    }
                    if (inputList.isNotEmpty()) {
                        // An empty page leaves page unchanged, so the next request asks for the
                        // same page again.
                        fragment.page++
                    }
                    // Fewer than a full page means no more data. For example, 7 items call
                    // loadMoreEnd(false) and 0 items call loadMoreEnd(true); exactly 20 keeps
                    // load-more open.
                    if (inputList.size < 20) {
                        fragment.adapter!!.loadMoreEnd(inputList.isEmpty())
                    } else {
                        fragment.adapter!!.loadMoreComplete()
                    }

                    // The empty view follows the adapter's whole list, not just this page.
                    if (fragment.adapter!!.data.isNotEmpty()) {
                        fragment.adapter!!.emptyView?.visibility = View.GONE
                    } else {
                        fragment.adapter!!.emptyView?.visibility = View.VISIBLE
                    }
                } else {
                    val resultMsg = result.msg
                    if (!TextUtils.isEmpty(resultMsg)) {
                        CommonUtils.showFormattedToast(resultMsg)
                    }
                }
            } else {
                // A failed first page turns load-more off, while a failed later page marks only
                // that load as failed.
                if (fragment.page == 1) {
                    fragment.adapter!!.setEnableLoadMore(false)
                } else {
                    fragment.adapter!!.loadMoreFail()
                }
            }
        } catch (e: Exception) {
            fragment.isLoading = false
            fragment.binding!!.refreshLayout.finishRefresh()
            fragment.dismissLoadImg()
            CommonUtils.showToast("网络状态不佳，请稍后再试")
        }
    }
}
