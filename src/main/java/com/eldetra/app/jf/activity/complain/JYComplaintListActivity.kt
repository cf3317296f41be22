/*
 * Shows the user's complaint history in a refreshable list. getLayout inflates the layout, finds
 * the list, the refresh layout and the title bar, and wraps them in a PushHelper stored in
 * binding. The other overrides and onCreate cast that binding's fields back to views, so they rely
 * on getLayout having run first. onCreate registers with the event bus, asks RefundModule for the
 * history and observes historyList. Pull-to-refresh, load-more and row button taps all go to
 * ComplaintListListener. A ComplainRefreshEvent empties the list and requests the history again.
 */
package com.eldetra.app.jf.activity.complain

import views.ViewFinder
import app.collection.UiCallback
import app.util.CommonUtils
import org.greenrobot.eventbus.Subscribe
import app.binding.PushHelper
import app.listener2.ComplaintListListener
import app.listener2.ComplainRefreshEvent
import app.listener2.ObserverFunctionWrapper
import androidx.lifecycle.ViewModelProvider

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.SharedHelpers
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.bean.UserComplaintHistory
import com.eldetra.app.jf.viewmodel.RefundModule
import com.eldetra.app.jf.widgets.JYTitleBar
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import org.greenrobot.eventbus.ThreadMode

/**
 * 投诉列表
 */
class JYComplaintListActivity : BaseKotlinActivity() {
    /**
     * Set only in getLayout. Its context, primary, secondary and callback fields are read back as
     * ConstraintLayout, SmartRefreshLayout, JYTitleBar and RecyclerView.
     */
    lateinit var binding: PushHelper
    /**
     * Built in onCreate over items, so the adapter and the activity share one list.
     */
    lateinit var adapter: ComplaintHistoryAdapter
    lateinit var viewModel: RefundModule

    companion object {
        const val INITIAL_PAGE = 0
    }
    /**
     * id always holds the view being looked up, so the exception names the first one missing. If
     * the title bar is absent, for example, id is still activity_complaint_list_title_bar when the
     * throw is reached.
     */
    override fun getLayout(): View {
        val root = layoutInflater.inflate(R.layout.activity_complaint_list, null, false)
        var id = R.id.activity_complaint_list_rv
        val recyclerView = ViewFinder.findChildViewById(id, root) as RecyclerView?
        if (recyclerView != null) {
            id = R.id.activity_complaint_list_srl
            val refreshLayout = ViewFinder.findChildViewById(id, root) as SmartRefreshLayout?
            if (refreshLayout != null) {
                id = R.id.activity_complaint_list_title_bar
                val titleBar = ViewFinder.findChildViewById(id, root) as JYTitleBar?
                if (titleBar != null) {
                    // The root is cast to ConstraintLayout, so a layout with any other root type
                    // fails here with a ClassCastException.
                    binding = PushHelper(root as ConstraintLayout, recyclerView, refreshLayout, titleBar, 21)
                    return binding.context as ConstraintLayout
                }
            }
        }
        // A required child view is missing from the inflated layout
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getReturnView(): JYTitleBar {
        return binding.secondary as JYTitleBar
    }

    override fun getBottomInsetView(): View? {
        return binding.primary as SmartRefreshLayout
    }

    /**
     * The list backing the adapter; onRefreshListEvent empties it in place.
     */
    val items = arrayListOf<UserComplaintHistory>()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with the unregister in onDestroy so the bus stops delivering events to a
        // destroyed activity.
        app.event.EventBus.getDefault().register(this)
        viewModel = ViewModelProvider(this).get(
            RefundModule::class.java
        )
        // The first load passes false for both flags; the refresh event later passes true as the
        // second flag.
        viewModel.getUserComplaintHistory(false, false)
        adapter = ComplaintHistoryAdapter(R.layout.adapter_complaint_list_item, items)
        // History results reach the screen through ObserverFunctionWrapper around a UiCallback
        // bound to this activity.
        viewModel.historyList.observe(this, ObserverFunctionWrapper(UiCallback(this, 1), 0))
        adapter.setOnItemChildClickListener(ComplaintListListener(this))
        val refreshLayout = binding.primary as SmartRefreshLayout
        refreshLayout.setBackgroundColor(refreshLayout.resources.getColor(R.color.color_f8f7f7))
        refreshLayout.apply {
            setEnableLoadMore(true)
            // Load more stays on but does not fire on its own when the list reaches the bottom, so
            // the user has to pull up to trigger it.
            setEnableAutoLoadMore(false)
            // Refresh and load-more each get their own ComplaintListListener instance.
            setOnRefreshListener(ComplaintListListener(this@JYComplaintListActivity))
            setOnLoadMoreListener(ComplaintListListener(this@JYComplaintListActivity))
        }
        (binding.callback as RecyclerView).apply {
            val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setLayoutParams(layoutParams)
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            // Qualified with the activity because inside apply a bare adapter would mean the
            // RecyclerView's own property.
            adapter = this@JYComplaintListActivity.adapter
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        app.event.EventBus.getDefault().unregister(this)
    }

    /**
     * Runs on the main thread, so clearing items and notifying the adapter touch the UI safely
     * whichever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onRefreshListEvent(event: ComplainRefreshEvent) {
        // The list is emptied before reloading, so old rows disappear right away instead of
        // sitting beside the new results.
        items.clear()
        adapter.notifyDataSetChanged()
        viewModel.getUserComplaintHistory(false, true)
    }

    inner class ComplaintHistoryAdapter(layoutResId: Int, data: MutableList<UserComplaintHistory>) :
        BaseQuickAdapter<UserComplaintHistory, BaseViewHolder>(layoutResId, data) {
        /**
         * bean may be null. TextUtils.isEmpty is true for null, so a null bean or an empty field
         * clears that TextView's text.
         */
        override fun convert(helper: BaseViewHolder, bean: UserComplaintHistory?) {
            val TvCreateTime = helper.getView<TextView>(R.id.adapter_complaint_item_tv_create_time)
            val TvState = helper.getView<TextView>(R.id.adapter_complaint_item_tv_state)
            val objectTv = helper.getView<TextView>(R.id.adapter_complaint_item_content_tv_object)
            val contentTv = helper.getView<TextView>(R.id.adapter_complaint_item_content_tv_content)
            if (!TextUtils.isEmpty(bean?.t_time)) {
                SharedHelpers.setPrefixedText("投诉时间", bean?.t_time, TvCreateTime)
            } else {
                // Rows are recycled, so every field is set on both branches; otherwise a reused
                // holder would keep the previous complaint's text.
                TvCreateTime.text = ""
            }
            if (!TextUtils.isEmpty(bean?.t_type)) {
                objectTv.text = bean?.t_type
            } else {
                objectTv.text = ""
            }
            if (!TextUtils.isEmpty(bean?.content)) {
                contentTv.text = bean?.content
            } else {
                contentTv.text = ""
            }
            // The status code is a string: "0" is pending (orange), "1" handled and "2" withdrawn
            // (both grey). Null or any other value clears the state text.
            when (bean?.status) {
                "0" -> {
                    TvState.text = "待处理"
                    helper.setTextColor(
                        R.id.adapter_complaint_item_tv_state,
                        CommonUtils.getColorById(com.evvevik.app.framework.R.color.main_orange)
                    )
                }
                "1" -> {
                    TvState.text = "已处理"
                    helper.setTextColor(
                        R.id.adapter_complaint_item_tv_state,
                        CommonUtils.getColorById(com.evvevik.app.framework.R.color.edit_hint_99)
                    )
                }
                "2" -> {
                    TvState.text = "已撤销"
                    helper.setTextColor(
                        R.id.adapter_complaint_item_tv_state,
                        CommonUtils.getColorById(com.evvevik.app.framework.R.color.edit_hint_99)
                    )
                }
                else -> TvState.text = ""
            }
            // Marks the check view as a child-click target, so its taps go to the
            // ComplaintListListener set in onCreate.
            helper.addOnClickListener(
                R.id.adapter_complaint_item_tv_check
            )
        }

    }
}
