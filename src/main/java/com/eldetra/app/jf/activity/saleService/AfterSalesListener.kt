/*
 * Routes list events on the after-sales screen back to its activity and view model, with one class
 * serving both lists through the integer type chosen at construction. Load-more treats type 0 as
 * the refund list and every other value as the complaint list. Child clicks treat type 1 as a
 * refund row and every other value as a complaint row. Pull-to-refresh ignores the type and calls
 * the activity's reloadData.
 */
package com.eldetra.app.jf.activity.saleService

import com.eldetra.app.jf.bean.RefundListRequestBean
import android.content.Intent
import android.text.TextUtils
import android.view.View

import app.util.CommonUtils

import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JYRefundDetailActivity
import com.eldetra.app.jf.activity.NewComplainPushActivity
import com.eldetra.app.jf.activity.complain.JYComplainDetailActivity
import com.eldetra.app.jf.bean.ComplainListBean
import com.eldetra.app.jf.model.JYAfterSalesMultiTypeModel
import com.blankj.utilcode.util.ClipboardUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class AfterSalesListener(private val activity: JYAfterSalesActivity,private val type: Int)
    : BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemChildClickListener,
    OnRefreshListener {
    override fun onLoadMoreRequested() {
        when (type) {
            0 -> {
                // The !! throws a NullPointerException when the request bean or its page is null;
                // with page 1 or less nothing is requested.
                if ((activity.viewModel.requestRefundListBean.value as RefundListRequestBean?)?.page!! > 1) {
                    activity.viewModel.resetRequestRefundListBean()
                }
            }
            else -> {
                // Complaint pages are fetched here only once complainPage has passed 1.
                if (activity.viewModel.complainPage > 1) {
                    activity.viewModel.requestData()
                }
            }
        }
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        v: View,
        position: Int
    ) {
        when(type){
            1->{
                // Rows are cast to the model type of the adapter this listener was attached to, so
                // a type that does not match that adapter fails with ClassCastException.
                val data: JYAfterSalesMultiTypeModel = adapter.getItem(position) as JYAfterSalesMultiTypeModel
                when(v.id){
                    R.id.tv_number->{
                        ClipboardUtils.copyText(data.number)
                        if (!TextUtils.isEmpty("已复制至粘贴板")) {
                            CommonUtils.showFormattedToast("已复制至粘贴板")
                        }
                    }
                    R.id.tv_complain->{
                        val intent = Intent(activity, NewComplainPushActivity::class.java)
                        intent.putExtra("order_id", data.orderId)
                        activity.startActivity(intent)
                    }
                    R.id.tv_detail->{
                        JYRefundDetailActivity.start(activity,data.refundId)
                    }
                    // The adapter is refreshed right after showMoreGoods runs for this row's tag,
                    // so the refund list redraws with whatever that call changed.
                    R.id.tv_goods_more->{
                        activity.viewModel.showMoreGoods(data.tag)
                        //刷新
                        activity.applyForAfterSalesAdapter.notifyDataSetChanged()
                    }
                }
            }else->{
            val data: ComplainListBean = adapter.getItem(position) as ComplainListBean
            when(v.id){
                R.id.copy_iv,R.id.adapter_complaint_item_tv_create_time->{
                    ClipboardUtils.copyText(data.complain_sn)
                    if (!TextUtils.isEmpty("已复制至粘贴板")) {
                        CommonUtils.showFormattedToast("已复制至粘贴板")
                    }
                }
                R.id.adapter_complaint_item_tv_check->{
                    val intent: Intent = Intent(activity, JYComplainDetailActivity::class.java)
                    intent.putExtra("detailId", data.id)
                    intent.putExtra("type", "order_complain_id")
                    // Request code 10001 is the one JYAfterSalesActivity.onActivityResult checks,
                    // together with result code 10002 and a refresh result, before reloading the
                    // list.
                    activity.startActivityForResult(intent, 10001)
                }
            }
        }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.reloadData()
    }
}
