/*
 * Drives the auction filter drawer: three status toggles that exclude each other, a list of type
 * tags, and reset and confirm buttons. Each tag keeps two flags: checked is the choice pending in
 * the drawer, and enabled is the last confirmed choice. Confirm copies checked into enabled, joins
 * the enabled labels with commas, and passes the status and keyword to the JYAuctionHomeFragment
 * reached through homeFragmentRef, which reloads from page 0. Reset clears both flags and the
 * status and reloads the same way, while closing the drawer rolls unconfirmed edits back to the
 * confirmed state. findViews must run before setViewListener and the drawer and data callbacks,
 * since they use the lateinit views it assigns.
 */
package com.eldetra.app.jf.fragment.auction

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import app.jf.listener.ClickDispatcher
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.auction.AuctionView
import com.eldetra.app.jf.activity.auction.JYAuctionActivity
import com.eldetra.app.jf.adapter.auction.JYAuctionFilterAdapter
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.eldetra.app.jf.widgets.DrawableCenterView
import com.eldetra.app.jf.widgets.MyFlexboxLayoutManager
import com.evvevik.app.framework.fragment.LazyFragment
import com.xiaomi.push.a1_2
import androidx.drawerlayout.widget.DrawerLayout

/**
 * 竞拍-首页-筛选
 */
class JYAuctionFilterFragment : LazyFragment(), View.OnClickListener, AuctionView {
    /**
     * Its c property is cast to JYAuctionHomeFragment when reset or confirm runs. While it is
     * null, those buttons only change this drawer. onDestroyView clears it.
     */
    var homeFragmentRef: a1_2? = null

    /**
     * Last confirmed status. The toggles' isSelected flags hold the pending one until confirm
     * copies it here, and onDrawerClosed restores the toggles from this value.
     */
    private var selectedStatus: AuctionFilterStatus = AuctionFilterStatus.ALL

    private lateinit var bottomView: View
    private lateinit var mTvStatusTitle: TextView
    private lateinit var mTvStatusInProcess: TextView
    private lateinit var mTvStatusNotStarted: TextView
    private lateinit var mTvStatusOver: TextView

    private lateinit var mRecyclerView: RecyclerView
    private lateinit var mAdapter: JYAuctionFilterAdapter
    /**
     * Kept so showItems can attach it again when a null or empty list arrives.
     */
    private var emptyView: DrawableCenterView? = null

    private lateinit var mTvReset: TextView
    private lateinit var mTvConfirm: TextView

    override fun onDrawerOpened(drawerView: View) {
        // 抽屉滑出;
    }

    /**
     * Example: a tag confirmed earlier (enabled=true) but unticked since then (checked=false) goes
     * back to checked=true. A tag ticked but never confirmed goes back to unticked. After reset
     * both flags are false, so nothing stays ticked.
     */
    override fun onDrawerClosed(drawerView: View) {
        // 抽屉按回
        // 未选中的自己手动恢复为之前状态（重置后，已选中也需要恢复为非选中）
        if (mAdapter.data.isNotEmpty()) {
            for (item in mAdapter.data) {
                item.checked = item.enabled
            }
            mAdapter.notifyDataSetChanged()
        }
        // For ALL, all three toggles are cleared. Otherwise the chosen toggle is selected and the
        // other two are cleared, unless it was already selected.
        updateStatusSelection(selectedStatus)
    }

    override fun onDrawerStateChanged(drawerView: View) {
        // 状态改变
    }

    override fun setLayoutView(): Int {
        return R.layout.fragment_auction_filter
    }

    override fun findViews(view: View) {
        mTvStatusTitle = view.findViewById<TextView>(R.id.tv_auction_filter_status_title)!!
        mTvStatusInProcess = view.findViewById<TextView>(R.id.tv_auction_filter_status_in_process)!!
        mTvStatusNotStarted = view.findViewById<TextView>(R.id.tv_auction_filter_status_not_started)!!
        mTvStatusOver = view.findViewById<TextView>(R.id.tv_auction_filter_status_over)!!

        mRecyclerView = view.findViewById<RecyclerView>(R.id.auction_filter_recyclerView)!!

        // 底部层
        mTvReset = view.findViewById<TextView>(R.id.tv_auction_filter_reset)!!
        mTvConfirm = view.findViewById<TextView>(R.id.tv_auction_filter_confirm)!!
        bottomView = view.findViewById<View>(R.id.bottom_content_layout)!!

        // 全屏侧边：状态栏与底部栏需要做处理，否则各显示差异
        EdgeBar.setupWithRoot(requireActivity(), EdgeBarConfig(true, false, mTvStatusTitle, false), mTvStatusTitle.parent as View, mTvStatusTitle, bottomView)

        // Starts with no toggle selected, which matches the initial value of selectedStatus.
        updateStatusSelection(AuctionFilterStatus.ALL)

        // The anonymous subclass adds no overrides and only carries the flex settings applied
        // below.
        mRecyclerView.layoutManager = object : MyFlexboxLayoutManager(mRecyclerView.context) {}.apply {
            setFlexDirection(0)
            setFlexWrap(1)
            setAlignItems(4)
        }

        mRecyclerView.setHasFixedSize(true)
        (mRecyclerView.itemAnimator as? SimpleItemAnimator)?.apply {
            this.supportsChangeAnimations = false
        }
        // The whole tag list comes from showItems, so there is no paging and load-more stays off.
        mAdapter = JYAuctionFilterAdapter().apply {
            bindToRecyclerView(mRecyclerView)
            isFirstOnly(true)
            setEnableLoadMore(false)
        }
        emptyView = (layoutInflater
            .inflate(R.layout.layout_no_data, mRecyclerView.parent as? ViewGroup, false) as DrawableCenterView).apply {
            this.setText("暂无竞拍类型噢~")
        }
        // The empty view shows until showItems receives a non-empty list.
        mAdapter.setEmptyView(emptyView)
        mAdapter.emptyView?.visibility = View.VISIBLE
    }

    override fun setViewListener() {
        mTvStatusInProcess.setOnClickListener(this)
        mTvStatusNotStarted.setOnClickListener(this)
        mTvStatusOver.setOnClickListener(this)

        mTvReset.setOnClickListener(this)
        mTvConfirm.setOnClickListener(this)

        // Tag taps go to ClickDispatcher, not to this fragment's onClick.
        mAdapter.setOnItemClickListener(ClickDispatcher(24))
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_auction_filter_status_in_process -> {
                // 竞拍中
                updateStatusSelection(AuctionFilterStatus.IN_PROCESS)
            }
            R.id.tv_auction_filter_status_not_started -> {
                // 未开始
                updateStatusSelection(AuctionFilterStatus.NOT_STARTED)
            }
            R.id.tv_auction_filter_status_over -> {
                // 已结束
                updateStatusSelection(AuctionFilterStatus.OVER)
            }

            // Reset takes effect at once. Unlike the toggles, it also clears the confirmed enabled
            // flags and sends ALL with an empty keyword to the home fragment without waiting for
            // confirm.
            R.id.tv_auction_filter_reset -> {
                selectedStatus = AuctionFilterStatus.ALL
                updateStatusSelection(AuctionFilterStatus.ALL)
                if (mAdapter.data.isNotEmpty()) {
                    for (item in mAdapter.data) {
                        item.checked = false
                        item.enabled = false
                    }
                    mAdapter.notifyDataSetChanged()
                }
                // 给首页赋值
                homeFragmentRef?.let {
                    // c is cast so the list screen's filter fields can be written directly.
                    val homeF = it.c as JYAuctionHomeFragment
                    homeF.filterType = AuctionFilterStatus.ALL
                    homeF.keyword = ""
                    (homeF.activity as? JYAuctionActivity)?.let { a ->
                        (a.binding!!.titleLayout as DrawerLayout).closeDrawer(a.binding!!.backButton, true)
                    }
                    // If the home fragment is already loading, the new filter fields are still
                    // stored, but no new request is started here.
                    if (!homeF.isLoading && homeF.adapter != null) {
                        // 在加载过程中，不响应
                        homeF.isLoading = true
                        homeF.adapter!!.setEnableLoadMore(false)
                        // Page 0 makes the filtered results start from the beginning, and
                        // load-more is switched off before the request is sent.
                        homeF.pageIndex = 0
                        homeF.showLoading()
                        homeF.loadAuctions(homeF.pageIndex, homeF.filterType, homeF.keyword)
                    }
                }
            }

            R.id.tv_auction_filter_confirm -> {
                // Reads the pending status from the toggles. updateStatusSelection keeps at most
                // one selected, and none selected means ALL.
                val newFilterType = when {
                    mTvStatusInProcess.isSelected -> AuctionFilterStatus.IN_PROCESS
                    mTvStatusNotStarted.isSelected -> AuctionFilterStatus.NOT_STARTED
                    mTvStatusOver.isSelected -> AuctionFilterStatus.OVER
                    else -> AuctionFilterStatus.ALL
                }
                selectedStatus = newFilterType

                // 使用 StringBuilder 构建 keyword
                val sb = StringBuilder()
                // Example: tags A (checked), B (unchecked) and C (checked) get enabled true, false
                // and true, and the keyword is "A,C". With no checked tags, the keyword is an
                // empty string.
                if (mAdapter.data.isNotEmpty()) {
                    for (item in mAdapter.data) {
                        // selected -> enable 值传递
                        item.enabled = item.checked
                        // 只添加 checked 为 true 的项
                        if (item.enabled) {
                            // 如果已经添加了至少一个项且不是第一项，则添加逗号
                            if (sb.isNotEmpty()) {
                                sb.append(",")
                            }
                            // 添加 label 到 keyword
                            sb.append(item.label)
                        }
                    }
                }

                // 给首页赋值
                homeFragmentRef?.let {
                    val homeF = it.c as JYAuctionHomeFragment
                    homeF.filterType = newFilterType
                    homeF.keyword = sb.toString()
                    (homeF.activity as? JYAuctionActivity)?.let { a ->
                        (a.binding!!.titleLayout as DrawerLayout).closeDrawer(a.binding!!.backButton, true)
                    }
                    if (!homeF.isLoading && homeF.adapter != null) {
                        // 在加载过程中，不响应
                        homeF.isLoading = true
                        homeF.adapter!!.setEnableLoadMore(false)
                        homeF.pageIndex = 0
                        homeF.showLoading()
                        homeF.loadAuctions(homeF.pageIndex, homeF.filterType, homeF.keyword)
                    }
                }
            }
        }
    }

    /**
     * Merges incoming labels into the adapter's data by equality with existing labels. Repeated
     * calls only append new labels, and existing tags keep their checked and enabled flags.
     * Example: data [A, B] with items [B, C] gives [A, B, C]. Each new label is cast to String.
     */
    override fun showItems(result: List<*>?, items: List<*>?) {
        if (!items.isNullOrEmpty()) {
            if (mAdapter.emptyView?.visibility == View.VISIBLE) {
                mAdapter.emptyView?.visibility = View.GONE
            }
            for (item in items) {
                // 检查新 List 中的字符串是否已存在于原 List 中
                var isPresent = false // 标记字符串是否已存在
                // Linear scan for each incoming item, so the work grows with the product of the
                // two list sizes.
                for (item_ in mAdapter.data) { // 遍历原 List
                    if (item_.label == item) { // 如果字符串已存在
                        isPresent = true // 标记为已存在
                        break // 跳出循环
                    }
                }
                if (!isPresent) { // 如果字符串不存在
                    // 添加到原 List
                    mAdapter.data.add(AuctionItemState().apply { label = item as String })
                }
            }
            mAdapter.notifyDataSetChanged()
        } else {
            // A null or empty list leaves any tags already in data untouched and only shows the
            // empty view again.
            mAdapter.setEmptyView(emptyView)
            mAdapter.emptyView?.visibility = View.VISIBLE
            mAdapter.emptyView?.isEnabled = true // 设置为可点击刷新;not auto refresh
        }
    }

    override fun showEmpty() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the holder reference once the view is gone.
        homeFragmentRef = null
    }

    /**
     * Keeps the three toggles exclusive and changes only the views, not selectedStatus. Tapping a
     * toggle that is already selected returns early and leaves it selected, so a tap cannot
     * deselect it. Only ALL, passed by reset or by a close with nothing confirmed, clears all
     * three.
     */
    private fun updateStatusSelection(type: AuctionFilterStatus) {
        when (type) {
            AuctionFilterStatus.IN_PROCESS -> {
                if (mTvStatusInProcess.isSelected) return
                mTvStatusInProcess.isSelected = true
                mTvStatusNotStarted.isSelected = false
                mTvStatusOver.isSelected = false
            }

            AuctionFilterStatus.NOT_STARTED -> {
                if (mTvStatusNotStarted.isSelected) return
                mTvStatusInProcess.isSelected = false
                mTvStatusNotStarted.isSelected = true
                mTvStatusOver.isSelected = false
            }

            AuctionFilterStatus.OVER -> {
                if (mTvStatusOver.isSelected) return
                mTvStatusInProcess.isSelected = false
                mTvStatusNotStarted.isSelected = false
                mTvStatusOver.isSelected = true
            }

            else -> {
                mTvStatusInProcess.isSelected = false
                mTvStatusNotStarted.isSelected = false
                mTvStatusOver.isSelected = false
            }
        }
    }
}
