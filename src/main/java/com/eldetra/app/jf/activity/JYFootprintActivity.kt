/*
 * Shows a browsing history list grouped into dated sections. setContentView inflates
 * activity_footprint, checks its child views and packs them into OrderTabBinding. findViews and
 * init hide two views, load a banner image, configure the RecyclerView with FootprintAdapter and
 * start the first load under a loading dialog. setViewListener routes clicks to
 * FootprintClickListener with distinct integer codes, and routes refresh and load-more to
 * TypedDispatcher. addFootprintData flattens pages of FootprintBean groups into a header row per
 * time followed by one row per goods item. The companion functions take the activity as a
 * parameter and work on its mAdapter, so init must have run first.
 */
package com.eldetra.app.jf.activity

import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewbinding.ViewBindings
import app.binding2.OrderTabBinding
import app.dispatch2.TypedDispatcher
import app.dialog.ConfirmDialog
import com.eldetra.app.jf.R
import com.eldetra.app.jf.adapter.FootprintAdapter
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.bean.FootprintBean
import com.eldetra.app.jf.model.FootprintSection
import com.eldetra.app.jf.product.GoodsDetailActivity
import com.bumptech.glide.Glide
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.launch
import com.eldetra.app.jf.net.GoodsDetailService
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.net.ShoppingCartService
import holder.LazyHolder

/**
 * 我的足迹
 */
class JYFootprintActivity : JYBaseActivity() {

    private var _binding: OrderTabBinding? = null
    /**
     * Throws NullPointerException if read before setContentView has assigned _binding.
     */
    val binding get() = _binding!!
    /**
     * Feeds the selection label set in init; with the initial 0 it reads (已选0件）.
     */
    var selectedCount = 0
    lateinit var mAdapter: FootprintAdapter
    lateinit var source: ConfirmDialog
    /**
     * Starts at 1 here, and this file only sets the starting value.
     */
    var pageIndex = 1

    val shoppingCartService by lazy { RetrofitHelper.getService().create(ShoppingCartService::class.java) }
    /**
     * goodsLazy wraps creation of GoodsDetailService in LazyHolder, while shoppingCartService uses
     * Kotlin's lazy, which creates the service on first access and reuses it afterwards.
     */
    val goodsLazy = LazyHolder { RetrofitHelper.getService().create(GoodsDetailService::class.java) }

    override fun onActivityPageStart() {

    }

    override fun onActivityPageEnd() {

    }

    override fun getBottomInsetView(): View {
        return binding.filterText as RelativeLayout
    }

    override fun getReturnView(): View {
        return binding.searchText as RelativeLayout
    }

    override fun setContentView(): Int {
        val inflate = layoutInflater.inflate(R.layout.activity_footprint, null, false)
        val actionIconLeft: ImageView =
            ViewBindings.findChildViewById<ImageView>(inflate, R.id.action_icon_left)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflate.resources.getResourceName(R.id.action_icon_left)
                )
        val btnFootprintDelete: Button =
            ViewBindings.findChildViewById<Button>(inflate, R.id.btn_footprint_delete)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflate.resources.getResourceName(R.id.btn_footprint_delete)
                )
        val cbFootPrintSelect: CheckBox =
            ViewBindings.findChildViewById<CheckBox>(inflate, R.id.cb_foot_print_select)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflate.resources.getResourceName(R.id.cb_foot_print_select)
                )
        val footprintBottom: RelativeLayout =
            ViewBindings.findChildViewById<RelativeLayout>(inflate, R.id.footprint_bottom)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflate.resources.getResourceName(R.id.footprint_bottom)
                )
        val footprintRecyclerview: RecyclerView =
            ViewBindings.findChildViewById<RecyclerView>(inflate, R.id.footprint_recyclerview)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflate.resources.getResourceName(R.id.footprint_recyclerview)
                )
        val footprintRefreshLayout: SmartRefreshLayout =
            ViewBindings.findChildViewById<SmartRefreshLayout>(inflate, R.id.footprint_refresh_layout)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflate.resources.getResourceName(R.id.footprint_refresh_layout)
                )
        val rlFootPrintHead: RelativeLayout =
            ViewBindings.findChildViewById<RelativeLayout>(inflate, R.id.rl_foot_print_head)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflate.resources.getResourceName(R.id.rl_foot_print_head)
                )
        val shop: ImageView =
            ViewBindings.findChildViewById<ImageView>(inflate, R.id.shop)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflate.resources.getResourceName(R.id.shop)
                )
        // These two TextViews are looked up only to confirm they are present; the results are
        // discarded and not passed to OrderTabBinding.
        ViewBindings.findChildViewById<TextView>(inflate, R.id.tab_order_title)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(R.id.tab_order_title)
            )
        ViewBindings.findChildViewById<TextView>(inflate, R.id.tab_shop_bottom_all_tv)
            ?: throw NullPointerException(
                "Missing required view with ID: " + inflate.resources.getResourceName(R.id.tab_shop_bottom_all_tv)
            )
        val tabShopBottomDeleteNumTv: TextView =
            ViewBindings.findChildViewById<TextView>(inflate, R.id.tab_shop_bottom_delete_num_tv)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflate.resources.getResourceName(R.id.tab_shop_bottom_delete_num_tv)
                )
        val tvClearAll: TextView =
            ViewBindings.findChildViewById<TextView>(inflate, R.id.tv_clear_all)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflate.resources.getResourceName(R.id.tv_clear_all)
                )
        val tvManagerFootPrint: TextView =
            ViewBindings.findChildViewById<TextView>(inflate, R.id.tv_manager_foot_print)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + inflate.resources.getResourceName(R.id.tv_manager_foot_print)
                )
        _binding = OrderTabBinding(
            inflate as RelativeLayout,
            actionIconLeft,
            btnFootprintDelete,
            cbFootPrintSelect,
            footprintBottom,
            footprintRecyclerview,
            footprintRefreshLayout,
            rlFootPrintHead,
            shop,
            tabShopBottomDeleteNumTv,
            tvClearAll,
            tvManagerFootPrint
        )
        setContentView(inflate)
        return 0
    }

    override fun findViews() {
        (binding.tabLayout as TextView).visibility = View.GONE
        // Glide ties the image request to this activity's lifecycle; the loaded image then becomes
        // clickable with code 5.
        Glide.with(this)
            .load("https://img3.cdn.example/qcloud/adv/20250206/20250206101050_4727705680.png")
            .into(binding.rootView as ImageView)
        (binding.rootView as ImageView).setOnClickListener(FootprintClickListener(this, 5))
    }

    override fun init(savedInstanceState: Bundle?) {
        (binding.filterText as RelativeLayout).visibility = View.GONE
        //商品列表
        val manager = LinearLayoutManager((binding.filterIcon as RecyclerView).context, RecyclerView.VERTICAL, false)
        (binding.filterIcon as RecyclerView).setLayoutManager(manager)
        (binding.filterIcon as RecyclerView).setHasFixedSize(true)
        mAdapter = FootprintAdapter()

        mAdapter.setOnItemChildClickListener(FootprintItemListener(this))
        mAdapter.setOnItemClickListener(FootprintItemListener(this))
        mAdapter.isFirstOnly(true)

        mAdapter.setEmptyView(R.layout.layout_no_footprint, binding.filterIcon as RecyclerView)
        // The no-footprint layout is hidden right after it is attached, so the list starts without
        // it showing.
        mAdapter.emptyView.visibility = View.GONE
        (binding.filterIcon as RecyclerView).setAdapter(mAdapter)
        //false 不启用刷新时显示方式
        ((binding.filterIcon as RecyclerView).itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
        (binding.viewPager as SmartRefreshLayout).setEnableAutoLoadMore(true)
        (binding.filterLayout as TextView).text = "(已选${selectedCount}件）"

        // The loading dialog appears before the first load; loadFootprints launches the request
        // asynchronously and returns at once.
        showLoadingDialog()
        loadFootprints()
    }

    override fun setViewListener() {
        (binding.backButton as ImageView).setOnClickListener(FootprintClickListener(this, 1))
        (binding.titleBar as TextView).setOnClickListener(FootprintClickListener(this, 2))
        (binding.viewPager as SmartRefreshLayout).setOnRefreshLoadMoreListener(TypedDispatcher(this, 10))
        (binding.searchLayout as Button).setOnClickListener(FootprintClickListener(this, 3))
        (binding.titleLayout as CheckBox).setOnClickListener(FootprintClickListener(this, 4))
    }

    companion object {

        /**
         * Only non-header rows with a non-empty goodsId open GoodsDetailActivity. A header row, an
         * item of another type, or a blank id does nothing, because return@apply leaves the apply
         * block, which is the whole body.
         */
        fun openGoodsAt(activity: JYFootprintActivity, i: Int) {
            activity.apply {
                val footprint = mAdapter.getItem(i)
                if (footprint is FootprintSection && !footprint.isHeader) {
                    if (footprint.t?.goodsId.isNullOrEmpty()) return@apply
                    GoodsDetailActivity.openGoodsDetailActivity(
                        mContext,
                        footprint.t?.goodsId ?: "",
                        ""
                    )
                }
            }
        }

        /**
         * Merges one page of groups into the adapter's list. When the list already has rows,
         * lastIndex is read once before the loop, so every incoming group is compared with the
         * time of the last row that existed before this call. With a last row at T1 and incoming
         * groups T1 and T2, the T1 goods are appended with no new header, then a T2 header and the
         * T2 goods follow. When the list is empty, every group gets its own header. A group with
         * null goods adds only its header, or nothing when its time matches.
         */
        fun addFootprintData(activity: JYFootprintActivity, list: MutableList<FootprintBean>) {
            activity.apply {
                val data = mAdapter.data
                if (data.isNotEmpty()) {
                    val lastIndex = data[data.size - 1]
                    for (temp in list) {
                        if (temp.time == lastIndex.time) {
                            //和上一个
                            (temp.goods ?: emptyList()).forEach {
                                data.add(FootprintSection(it, temp.time))
                            }
                        } else {
                            data.add(
                                FootprintSection(
                                    true,
                                    temp.time,
                                    temp.time
                                )
                            )
                            (temp.goods ?: emptyList()).forEach {
                                data.add(FootprintSection(it, temp.time))
                            }
                        }
                    }
                } else {
                    for (footprint in list) {
                        data.add(
                            FootprintSection(
                                true, footprint.time,
                                footprint.time
                            )
                        )
                        val next: List<FootprintBean.GoodsBean> =
                            footprint.goods ?: emptyList()
                        for (temp in next) {
                            data.add(FootprintSection(temp, footprint.time))
                        }
                    }
                }
                // Redraws the whole list because rows were added directly to the adapter's backing
                // data without position-specific notifications.
                mAdapter.notifyDataSetChanged()
            }
        }
    }

    fun loadFootprints() {
        // Runs in lifecycleScope, so the load is cancelled if the activity is destroyed before it
        // finishes.
        lifecycleScope.launch {
            LoadFootprintList(this@JYFootprintActivity)()
        }
    }

    /**
     * none { !it.isSelected } is true only when no row is unselected, so an empty list also leaves
     * the box checked. Header rows take part in the check too, since all of adapter.data is
     * scanned.
     */
    fun syncSelectAllCheckBox(adapter: FootprintAdapter) {
        val allSelected = adapter.data.none { !it.isSelected }
        (binding.titleLayout as CheckBox).isChecked = allSelected
    }
}
