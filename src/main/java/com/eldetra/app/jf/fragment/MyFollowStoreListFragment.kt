/*
 * Shows the paginated list of stores the user follows, with pull-to-refresh and pull-up load-more.
 * onCreateView inflates the layout, looks up the refresh layout and the RecyclerView (throwing if
 * either is missing), wires listeners that set `page` and ask the activity-scoped
 * MineCenterViewModel for that page, and builds the unfollow confirmation dialog. onViewCreated
 * fetches the view model, requests page 1 and observes followStoreList: while `page` is 1 the
 * delivered list replaces the rows, otherwise it is appended. `page` is the state shared between
 * the listeners and the observer, so the value it holds when a result arrives decides replace or
 * append. StoreListAdapter binds each row by store status and registers the child views whose taps
 * go to FollowStoreClickListener.
 */
package com.eldetra.app.jf.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.SharedHelpers
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialog.AlertDialogBuilder
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.FollowStoreList
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.eldetra.app.jf.viewmodel.MineCenterViewModel
import com.eldetra.app.jf.widgets.CustomRoundImageView
import com.eldetra.app.jf.widgets.DrawableCenterView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.xiaomi.push.x3_2
import app.dialog.ConfirmDialog
import image.ImageLoader
import androidx.lifecycle.ViewModelProvider
import app.util.CommonUtils
import views.ViewLookup

class MyFollowStoreListFragment: Fragment() {
    /**
     * Assigned in onCreateView, so every later use, including the observer set up in
     * onViewCreated, depends on that having run first.
     */
    lateinit var binding: x3_2
    /**
     * Backing list handed to the adapter; it is typed Any, so convert casts each item to
     * FollowStoreList.
     */
    val dataList = mutableListOf<Any>()
    lateinit var listAdapter: StoreListAdapter
    /**
     * 1-based page number: the listeners set it before each request, and the observer reads it to
     * choose between replacing and appending.
     */
    var page: Int = 1
    /**
     * Assigned in onViewCreated; the refresh and load-more listeners call it, so they must not
     * fire before that.
     */
    lateinit var viewModel : MineCenterViewModel

    lateinit var confirmDialog: ConfirmDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // With a null parent and attachToRoot false, the root's XML layout params are not applied,
        // and the inflated view is not attached here.
        val inflate: View = inflater.inflate(R.layout.fragment_my_follow_store, null, false)

        // 查找布局中必需的刷新控件与列表，缺失时抛出异常
        binding = run {
            // `id` records which lookup is in progress, so the exception names the missing view:
            // if the list is absent, `id` has already moved on to follow_store_fragment_sw.
            var id = R.id.follow_store_fragment_srl
            val refreshLayout = ViewLookup.findChildViewById(id, inflate) as SmartRefreshLayout?
            if (refreshLayout != null) {
                id = R.id.follow_store_fragment_sw
                val recyclerView = ViewLookup.findChildViewById(id, inflate) as RecyclerView?
                if (recyclerView != null) {
                    return@run x3_2(inflate as RelativeLayout, refreshLayout, recyclerView)
                }
            }
            // Reached when either lookup returns null.
            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(id))
        }

        (binding.c as SmartRefreshLayout).apply {

            setBackgroundColor(resources.getColor(R.color.color_f8f7f7))
            // Load-more is enabled but auto-load is off, so the next page is only requested when
            // the user pulls up.
            setEnableLoadMore(true)
            setEnableAutoLoadMore(false)
            setOnRefreshListener(object : OnRefreshListener {
                override fun onRefresh(refreshLayout: RefreshLayout) {
                    // Reset to 1 so the observer replaces the rows instead of appending to them.
                    page = 1
                    viewModel.getMyFollowStoreList(page)
                }
            })

            setOnLoadMoreListener(object : OnLoadMoreListener {
                override fun onLoadMore(refreshLayout: RefreshLayout) {
                    // Incremented before the request, so the result arrives with page > 1 and is
                    // appended.
                    page ++
                    viewModel.getMyFollowStoreList(page)
                }
            })
        }

        (binding.d as RecyclerView).apply {
            // Explicit MATCH_PARENT params so the list fills its RelativeLayout parent.
            val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            layoutParams = params
            // `container!!` throws if the fragment is added without a container view.
            layoutManager = LinearLayoutManager(container!!.context)
            listAdapter = StoreListAdapter(R.layout.adapter_my_follow_store,dataList)

            // Inflated against the RecyclerView but not attached; the adapter shows it in place of
            // rows when its data is empty.
            val emptyView = inflater.inflate(R.layout.layout_no_data, this, false) as DrawableCenterView
            emptyView.setText("暂无数据噢~")
            listAdapter.emptyView = emptyView

            setHasFixedSize(true)
            adapter = listAdapter
            // enter the store, unfollow it (swipe menu delete, or a store gone) or open one of its goods
            listAdapter.onItemChildClickListener = FollowStoreClickListener(this@MyFollowStoreListFragment)
        }

        // Same prompt for every unfollow; touching outside dismisses it.
        confirmDialog = AlertDialogBuilder(context).apply {
            themeResId = com.evvevik.app.framework.R.style.BlackDialogStyle
            canceledOnTouchOutside = true
            title = "提示"
            message = "是否取消关注该商家"
            positiveText = (context as Context).getText(com.evvevik.app.framework.R.string.ok)
        }.build()

        EdgeBar.setupWithRoot(requireActivity(), EdgeBarConfig(true,false,binding.b as RelativeLayout,false),binding.b as RelativeLayout,binding.b as RelativeLayout,binding.c as SmartRefreshLayout)

        return binding.b as RelativeLayout
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // With no activity attached, no view model is fetched and nothing loads.
        activity?.let { activity ->
            viewModel = ViewModelProvider(activity).get(MineCenterViewModel::class.java)

            page = 1
            // Initial load. Like every request here, its result reaches the screen only through
            // the followStoreList observer below.
            viewModel.getMyFollowStoreList(page)

            // Bound to viewLifecycleOwner, so deliveries stop once the view is destroyed, even
            // though the view model outlives it.
            viewModel.followStoreList.observe(viewLifecycleOwner) {
                if (page ==1) {
                    listAdapter.setNewData(it)
                }else {
                    listAdapter.addData(it)
                }

                (binding.c as SmartRefreshLayout).apply {
                    finishRefresh()
                    finishLoadMore()

                    // A full page keeps load-more on. For example, 20 items leave it enabled,
                    // while 13 disable it and treat that page as the last.
                    setEnableLoadMore(it.size ==20)
                }
                // Visibility follows the size of the latest delivery alone.
                if (it.size==0){
                    listAdapter.emptyView.visibility = View.VISIBLE
                }else {
                    listAdapter.emptyView.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Each row shows the store name and logo, a status-dependent description and action button, up
     * to four goods thumbnails and an optional note.
     */
    inner class StoreListAdapter(layoutResId: Int, list: MutableList<Any>) :
        BaseQuickAdapter<Any, BaseViewHolder>(layoutResId, list){

        override fun convert(helper: BaseViewHolder, item: Any?) {
            // Smart-cast for the rest of convert; an item of another type throws
            // ClassCastException here.
            item as FollowStoreList?
            val storeLogoIv = helper.getView<ImageView>(R.id.my_follow_store_iv_avatar)
            val solidIv1 = helper.getView<CustomRoundImageView>(R.id.my_follow_store_civ_first)
            val solidIv2 = helper.getView<CustomRoundImageView>(R.id.my_follow_store_civ_second)
            val solidIv3 = helper.getView<CustomRoundImageView>(R.id.my_follow_store_civ_third)
            val solidIv4 = helper.getView<CustomRoundImageView>(R.id.my_follow_store_civ_fourth)
            val gridLayout = helper.getView<GridLayout>(R.id.my_follow_store_gird_layout)

            helper.setText(R.id.my_follow_store_tv_name,item?.store_name)
            ImageLoader.loadCircleCrossFade(storeLogoIv.context,item?.store_logo,storeLogoIv)
            // Only "0" and "1" are handled; for any other status, or a null item, neither branch
            // sets the description, the button or the grid.
            when(item?.status){
                "0" -> {
                    // Store no longer available: the action becomes a grey unfollow button and the
                    // goods grid is hidden.
                    helper.setText(R.id.my_follow_store_tv_des,"店铺已失效")
                    helper.setText(R.id.my_follow_store_tv_operate,"取消关注")
                    helper.setTextColor(R.id.my_follow_store_tv_operate, CommonUtils.getColorById(R.color.color_333333))
                    helper.setBackgroundRes(R.id.my_follow_store_tv_operate,R.drawable.bg_text_radius_4_soild_d8d8d8)
                    gridLayout.visibility = View.GONE
                }

                "1" -> {
                    // A null goods_num is shown as 0.
                    if (item.goods_num !=null){
                        helper.setText(R.id.my_follow_store_tv_des,"目前有货${item.goods_num}款")
                    }else {
                        helper.setText(R.id.my_follow_store_tv_des,"目前有货0款")
                    }
                    helper.setText(R.id.my_follow_store_tv_operate,"进店")
                    helper.setTextColor(R.id.my_follow_store_tv_operate, CommonUtils.getColorById(com.evvevik.app.framework.R.color.main_orange))
                    helper.setBackgroundRes(R.id.my_follow_store_tv_operate,R.drawable.bg_text_radius_4_stroke_fff5f0)

                    solidIv1.apply {
                        // Each thumbnail is made square, and the other three copy the first one's
                        // size.
                        layoutParams.height = SharedHelpers.screenWidthPart(80, 375)
                        layoutParams.width = layoutParams.height
                        requestLayout()
                    }

                    solidIv2.apply {
                        layoutParams.height = SharedHelpers.screenWidthPart(80, 375)
                        layoutParams.width = solidIv1.layoutParams.height
                        requestLayout()
                    }

                    solidIv3.apply {
                        layoutParams.height = SharedHelpers.screenWidthPart(80, 375)
                        layoutParams.width = solidIv1.layoutParams.height
                        requestLayout()
                    }

                    solidIv4.apply {
                        layoutParams.height = SharedHelpers.screenWidthPart(80, 375)
                        layoutParams.width = solidIv1.layoutParams.height
                        requestLayout()
                    }

                    // For example, goods_num "0" hides the grid even when goods_list has entries,
                    // and a null or empty goods_list hides it whatever goods_num says.
                    if (item.goods_num != null && item.goods_num!="0" && item.goods_list != null && item.goods_list!!.isNotEmpty()) {

                        gridLayout.visibility = View.VISIBLE
                        // At most 4 thumbnails. A list of 6 loads 4. A list of 2 loads only the
                        // first two, and the others are cleared of what the recycled holder showed.
                        val size = Math.min(4, item.goods_list!!.size)
                        for (unused in listOf(solidIv1, solidIv2, solidIv3, solidIv4).drop(size)) {
                            Glide.with(unused).clear(unused)
                            unused.setImageDrawable(null)
                        }

                        for (i in 0 until size) {
                            val goods_list_item = item.goods_list!![i]
                            // Index i loads into the i-th thumbnail view, in order.
                            when (i) {
                                0 -> {
                                    // String.valueOf turns a null goods_image into "null", which
                                    // is not empty, so this check only skips an empty string.
                                    val sourcePath = java.lang.String.valueOf(goods_list_item.goods_image)
                                    if (!TextUtils.isEmpty(sourcePath)) {
                                        // The placeholder shows while loading, and the same
                                        // drawable replaces the image if the load fails.
                                        Glide.with(solidIv1)
                                                .load(sourcePath)
                                                .error(R.drawable.img_default_popular_products_type_2)
                                                .placeholder(R.drawable.img_default_popular_products_type_2)
                                                .into(solidIv1)
                                    }
                                }
                                1 -> {
                                    val sourcePath = java.lang.String.valueOf(goods_list_item.goods_image)
                                    if (!TextUtils.isEmpty(sourcePath)) {
                                        Glide.with(solidIv2)
                                                .load(sourcePath)
                                                .error(R.drawable.img_default_popular_products_type_2)
                                                .placeholder(R.drawable.img_default_popular_products_type_2)
                                                .into(solidIv2)
                                    }
                                }
                                2 -> {
                                    val sourcePath = java.lang.String.valueOf(goods_list_item.goods_image)
                                    if (!TextUtils.isEmpty(sourcePath)) {
                                        Glide.with(solidIv3)
                                                .load(sourcePath)
                                                .error(R.drawable.img_default_popular_products_type_2)
                                                .placeholder(R.drawable.img_default_popular_products_type_2)
                                                .into(solidIv3)
                                    }
                                }
                                3 -> {
                                    val sourcePath = java.lang.String.valueOf(goods_list_item.goods_image)
                                    if (!TextUtils.isEmpty(sourcePath)) {
                                        Glide.with(solidIv4)
                                                .load(sourcePath)
                                                .error(R.drawable.img_default_popular_products_type_2)
                                                .placeholder(R.drawable.img_default_popular_products_type_2)
                                                .into(solidIv4)
                                    }
                                }
                            }
                        }
                    } else {
                        gridLayout.visibility = View.GONE
                    }
                }
            }

            // `item!!` throws for a null item. The note row is shown only for a non-empty note,
            // with a label put in front of the note text.
            if (!TextUtils.isEmpty(item!!.note)) {
                helper.setVisible(R.id.my_follow_store_tv_note, true)
                helper.setText(R.id.my_follow_store_tv_note,String.format("备注: %s", item.note))
            } else {
                helper.setGone(R.id.my_follow_store_tv_note, false)
            }

            // Taps on these ids go to onItemChildClickListener: the action button, the four
            // thumbnails, and the modify and delete views from the row layout.
            helper.addOnClickListener(R.id.my_follow_store_tv_operate,R.id.my_follow_store_civ_first,R.id.my_follow_store_civ_second,
                R.id.my_follow_store_civ_third,R.id.my_follow_store_civ_fourth,R.id.modify,R.id.delete)
        }
    }
}
