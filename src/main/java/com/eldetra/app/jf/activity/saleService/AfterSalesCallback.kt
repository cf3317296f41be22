/*
 * Feeds results into the after-sales screen: each instance is fixed to one branch number when
 * built, and on invoke it casts the payload to the type that branch expects and updates the
 * activity's adapters, refresh layout or filter view. Two lists are handled side by side: the
 * refund list is paged by the page field of the view model's request bean, and the complain list
 * by complainPage. A page is full at 20 items; a shorter page ends loading more. Any branch number
 * outside 0 to 5 takes the complain-list replacement path.
 */
package com.eldetra.app.jf.activity.saleService

import com.eldetra.app.jf.bean.ComplainListBean
import com.eldetra.app.jf.model.JYAfterSalesMultiTypeModel
import android.view.View.GONE
import android.view.View.VISIBLE
import com.eldetra.app.jf.bean.AfterSaleRefundFilterBean
import com.eldetra.app.jf.bean.RefundListRequestBean
import com.eldetra.app.jf.widgets.JYAfterSalesFilterCustomView
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class AfterSalesCallback(private val activity: JYAfterSalesActivity, private val branch: Int) :
    Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {
        when (branch) {
            0 -> { // next page of the complain list loaded
                with(activity) {
                    val list = p1 as ArrayList<*>
                    // Load more is only set up on the first page, and stays enabled only when that
                    // page came back full with 20 or more items.
                    if (viewModel.complainPage == 1) {
                        complainAdapter.setEnableLoadMore(list.size >= 20)
                    }
                    if (list.size > 0) {
                        // The counter only moves past pages that returned items, so an empty page
                        // leaves complainPage where it was.
                        viewModel.complainPage++
                    }
                    // Example: 20 items gives loadMoreComplete, 7 items gives loadMoreEnd(false),
                    // and 0 items gives loadMoreEnd(true).
                    if (list.size < 20) complainAdapter.loadMoreEnd(list.size == 0) else complainAdapter.loadMoreComplete()
                }
            }
            1 -> { // request failed for the current tab
                with(activity) {
                    val msg = p1 as Int?
                    (binding.viewPager as SmartRefreshLayout).finishRefresh()
                    // Position 0 maps to the refund list and any other position to the complain
                    // list. A failure on the first page turns load more off, while a failure on a
                    // later page reports loadMoreFail.
                    if (viewModel.currentPos == 0) {
                        if ((viewModel.requestRefundListBean.value as RefundListRequestBean?)?.page == 1) {
                            applyForAfterSalesAdapter.setEnableLoadMore(false)
                        } else applyForAfterSalesAdapter.loadMoreFail()
                    } else {
                        if (viewModel.complainPage == 1) {
                            complainAdapter.setEnableLoadMore(false)
                        } else
                            complainAdapter.loadMoreFail()
                    }
                    dismissRefreshImage()
                }
            }
            2 -> { // filter options loaded
                with(activity) {
                    val beanList = p1 as AfterSaleRefundFilterBean
                    with(binding) {
                        val applyForTypeList = beanList.typeModels
                        val applyForStateList = beanList.statusModels
                        (searchText as JYAfterSalesFilterCustomView)
                            .setData(applyForTypeList, applyForStateList)
                    }
                }
            }
            3 -> { // refund list request changed
                with(activity) {
                    val msg = p1 as RefundListRequestBean
                    // The payload is not read here; any change to the request simply starts a new
                    // request through the view model.
                    viewModel.requestData()
                }
            }
            4 -> { // refund list replaced with new data
                with(activity) {
                    val list = p1 as ArrayList<*>
                    (binding.viewPager as SmartRefreshLayout).finishRefresh()
                    dismissRefreshImage()
                    applyForAfterSalesAdapter.setNewData(list as List<JYAfterSalesMultiTypeModel>)
                    // The empty view shows only when the replacement list has no items.
                    if (list.size > 0) {
                        applyForAfterSalesAdapter.emptyView.visibility = GONE
                    } else {
                        applyForAfterSalesAdapter.emptyView.visibility = VISIBLE
                    }
                }
            }
            5 -> { // next page of the refund list loaded
                with(activity) {
                    val list = p1 as ArrayList<*>
                    (viewModel.requestRefundListBean.value as RefundListRequestBean?)?.let {
                        if (it.page == 1) {
                            applyForAfterSalesAdapter.setEnableLoadMore(list.size >= 20)
                        }
                    }
                    if (list.size > 0) {
                        (viewModel.requestRefundListBean.value as RefundListRequestBean?)?.let {
                            // The refund page number lives on the request bean itself, so a null
                            // page stays null after this step.
                            it.page = it.page?.plus(1)
                        }
                    }
                    // The same 20-item rule as the complain list decides between ending and
                    // completing the load.
                    if (list.size < 20) applyForAfterSalesAdapter.loadMoreEnd(list.size == 0) else applyForAfterSalesAdapter.loadMoreComplete()

                }
            }
            else -> { // complain list replaced with new data
                with(activity) {
                    val list = p1 as ArrayList<*>
                    (binding.viewPager as SmartRefreshLayout).finishRefresh()
                    dismissRefreshImage()
                    complainAdapter.setNewData(list as List<ComplainListBean>)
                    if (list.size > 0) {
                        complainAdapter.emptyView.visibility = GONE
                    } else {
                        complainAdapter.emptyView.visibility = VISIBLE
                    }
                }
            }
        }
    }

}
