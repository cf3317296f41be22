/*
 * Handles API results for a DepotFragment, with the mode choosing which request is being answered.
 * Mode 0 answers a paged list load of 20 items per page: it ends the refresh and loading states,
 * replaces or appends the adapter data, advances pageIndex and sets the load-more footer and empty
 * view. Any other mode answers an add-to-cart request: an exact success message resets paging,
 * reloads the list and opens the success screen, and any other message is shown as a toast. Errors
 * in mode 0 undo the loading state, and other modes use the base class handling.
 */
package com.eldetra.app.jf.fragment

import android.content.Intent
import android.text.TextUtils
import android.view.View
import com.eldetra.app.jf.activity.JYAddCartSuccessActivity
import com.eldetra.app.jf.bean.DepotBean
import com.eldetra.app.jf.bean.DepotListResult
import com.eldetra.app.jf.net.ApiResponse
import app.util.ApiResponseCallback
import app.util.CommonUtils

class DepotResponseCallback(fragment: DepotFragment,mode:Int) : ApiResponseCallback() {
    val fragment:DepotFragment
    val mode:Int
    init{
        this.fragment=fragment
        this.mode=mode
    }

    override fun handleData(response: ApiResponse<*>) {
        when(mode){
            0->{
                fragment.loading = false
                fragment.refreshLayout.finishRefresh()
                fragment.dismissLoadImg()
                val resultData: DepotListResult? = response.data as DepotListResult?
                if (resultData != null) {
                    // On the first page the old rows are cleared before the new ones arrive, so a
                    // refresh never mixes old and new data.
                    if (fragment.pageIndex == 0) {
                        fragment.adapter.data.clear()
                        fragment.adapter.notifyDataSetChanged()
                    }
                    val goods: List<DepotBean>? = resultData.list
                    if (goods != null) {
                        if (fragment.pageIndex == 0) {
                            fragment.adapter.setNewData(goods)
                            // Load-more is enabled only when the first page came back full,
                            // meaning 20 or more items.
                            fragment.adapter.setEnableLoadMore(goods.size >= 20)
                        } else {
                            fragment.adapter.addData(goods)
                        }
                        if (goods.size > 0) {
                            // pageIndex moves on only after a non-empty page, so an empty page
                            // does not skip an index.
                            fragment.pageIndex++
                        }
                        if (goods.size < 20) {
                            // A page of 20 marks the load as complete, a page of 7 ends loading
                            // with the footer kept (false), and a page of 0 ends it with true.
                            fragment.adapter.loadMoreEnd(if (goods.size == 0) true else false)
                        } else {
                            fragment.adapter.loadMoreComplete()
                        }
                    }
                    // Decided on the adapter's total rows after the merge, not on this page alone.
                    if (fragment.adapter.data.size > 0) {
                        fragment.adapter.emptyView.setVisibility(View.GONE)
                    } else {
                        fragment.adapter.emptyView.setVisibility(View.VISIBLE)
                    }
                } else {
                    val msg: String? = response.msg
                    if (!TextUtils.isEmpty(msg)) {
                        CommonUtils.showToastNormal(msg)
                    }
                }
            }
            else->{
                fragment.dismissLoadImg()
                val msg: String? = response.msg
                if (!TextUtils.isEmpty(msg)) {
                    // Success is recognised only by this exact message text, and any other
                    // non-empty message is shown as a toast instead.
                    if (TextUtils.equals("加入购物车成功", msg)) {
                        // Paging restarts at 0 with load-more switched off, so loadData() fetches
                        // the list afresh and shows the new cart state.
                        fragment.pageIndex = 0
                        if (fragment.adapter != null) {
                            fragment.adapter.setEnableLoadMore(false)
                        }
                        fragment.loadData()
                        // getContext()!! throws if the fragment has been detached by the time the
                        // response arrives.
                        fragment.getContext()!!.startActivity(
                            Intent(
                                fragment.getContext(),
                                JYAddCartSuccessActivity::class.java
                            )
                        )
                    } else {
                        CommonUtils.showToastNormal(msg)
                    }
                }
            }
        }

    }

    override fun handleError(code: Int, msg: String?) {
        when(mode){
            0->{fragment.refreshLayout.finishRefresh()
                fragment.loading = false
                // A failed first page disables load-more. A failed later page marks the load-more
                // footer as failed and keeps the rows already loaded.
                if (fragment.pageIndex == 0) {
                    fragment.adapter.setEnableLoadMore(false)
                } else {
                    fragment.adapter.loadMoreFail()
                }
                fragment.dismissLoadImg()
                CommonUtils.showToastNormal(msg)
                // The select-all view is cleared on any list error.
                fragment.allCheckView.setSelected(false)}
            else->{
                // Errors from add-to-cart requests are left to ApiResponseCallback's default
                // handling.
                super.handleError(code, msg)
            }

        }

    }

}
