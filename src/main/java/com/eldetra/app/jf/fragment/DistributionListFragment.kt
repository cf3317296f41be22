/*
 * Builds a refreshable withdrawal-history list in code rather than from a layout: a
 * SmartRefreshLayout wrapping a RecyclerView. Its adapter is backed directly by dataList. Refresh
 * and load-more events both go to DistributionListRefreshListener instances that hold this
 * fragment. onViewCreated requests the page in page from the activity-scoped DistribitionModule
 * and appends each new drawLists emission to dataList before handing the list to the adapter.
 * DisListAdapter renders each entry's time, amount and state label.
 */
package com.eldetra.app.jf.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.WithDrawalList
import com.eldetra.app.jf.viewmodel.DistribitionModule
import com.eldetra.app.jf.widgets.DrawableCenterView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import androidx.lifecycle.ViewModelProvider

class DistributionListFragment : Fragment() {
    lateinit var viewModel: DistribitionModule
    lateinit var smartRefresh: SmartRefreshLayout
    /**
     * Built over dataList itself, so the adapter and the fragment share one list.
     */
    lateinit var list_adapter: DisListAdapter
    /**
     * This list backs the adapter and grows with every new emission. Nothing shown here ever
     * clears it.
     */
    val dataList: ArrayList<WithDrawalList> = ArrayList()
    /**
     * The value passed to getWishDrawList. The first request asks for page 1.
     */
    var page: Int = 1
    /**
     * Compared by reference, not content, so that LiveData replaying the same list object does not
     * append it twice. Such a replay happens when the view is recreated and the observer is
     * re-registered.
     */
    private var lastAppended: List<WithDrawalList>? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (container != null) {
            val refreshLayout = SmartRefreshLayout(container.context)
            refreshLayout.setEnableLoadMore(true)
            // -1 is MATCH_PARENT for both width and height, and the same goes for the RecyclerView
            // below.
            refreshLayout.setLayoutParams(ViewGroup.LayoutParams(-1, -1))
            // With auto load-more off, reaching the end of the list does not by itself trigger
            // loading. The user has to pull up.
            refreshLayout.setEnableAutoLoadMore(false)
            // Refresh and load-more each get their own listener instance, both holding this
            // fragment.
            refreshLayout.setOnRefreshListener(DistributionListRefreshListener(this))
            refreshLayout.setOnLoadMoreListener(DistributionListRefreshListener(this))
            val listView = RecyclerView(container.context)
            listView.setLayoutParams(ViewGroup.LayoutParams(-1, -1))
            listView.setLayoutManager(LinearLayoutManager(container.context))
            list_adapter = DisListAdapter(R.layout.adapter_withdraw_history_list, dataList)
            // The adapter shows this no-data view while dataList is empty.
            val emptyView = inflater.inflate(R.layout.layout_no_data, listView, false) as DrawableCenterView
            emptyView.setText("暂无数据噢~")
            list_adapter.setEmptyView(emptyView)
            listView.setAdapter(list_adapter)
            refreshLayout.addView(listView)
            smartRefresh = refreshLayout
        }
        return smartRefresh
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val host = activity ?: return
        viewModel = ViewModelProvider(host).get(DistribitionModule::class.java)
        viewModel.getWishDrawList(page)
        // Each new emission is appended to what is already there, not substituted for it. The whole
        // accumulated list is then handed back to the adapter.
        viewModel.drawLists.observe(viewLifecycleOwner) { lists ->
            if (lists !== lastAppended) {
                lastAppended = lists
                // For example, a first list of 10 makes dataList 10 long and a different second
                // list of 10 makes it 20. A replay of that second object leaves it at 20.
                dataList.addAll(lists)
            }
            list_adapter.setNewData(dataList)
        }
    }

    inner class DisListAdapter(layoutResId: Int, list: List<WithDrawalList>) : BaseQuickAdapter<WithDrawalList, BaseViewHolder>(layoutResId, list) {
        protected override fun convert(helper: BaseViewHolder, item: WithDrawalList) {
            helper.setText(R.id.withdraw_tv_create_time, item.addtime)
            // Written first as the default, so any state other than 0 or 1 keeps this label.
            helper.setText(R.id.withdraw_tv_state, "分销提现")
            helper.setText(R.id.withdraw_tv_value, item.amount)
            when (item.state) {
                0 -> {
                    // Only the in-progress state recolours the label, using orange.
                    helper.setText(R.id.withdraw_tv_state, "提现中")
                    helper.setTextColor(R.id.withdraw_tv_state, Color.parseColor("#FF8300"))
                }

                1 -> {
                    helper.setText(R.id.withdraw_tv_state, "提现成功")
                }
            }
        }
    }
}
