/*
 * Shows a featured-goods page as one multi-type list in a two-column grid. setContentView inflates
 * the layout, checks the required views, stores them in a DataReportClient and installs the root.
 * init then sets up the title, the grid and the adapter, and starts loadStarGoods in
 * lifecycleScope while the loading dialog is shown. populateItems turns a JYStarGoodsModel into
 * flat item beans in items, and each kind of content is chosen by the position of its section.
 * handleItemClick reads a tapped bean back and passes its link fields to DeepLinkRouter.openLink.
 * StarGoodsSpanListener serves as both the span-size lookup and the item-click listener.
 */
package com.eldetra.app.jf.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.service.ServiceFactory
import app.util.DeepLinkRouter
import com.eldetra.app.jf.R
import com.eldetra.app.jf.adapter.JYMultiItemStarGoodsAdapter
import com.eldetra.app.jf.base.JYBaseActivity
import com.eldetra.app.jf.bean.JYMultiTypeStarGoodsBean
import com.eldetra.app.jf.model.JYStarGoodsModel
import com.eldetra.app.jf.widgets.JYTitleBar
import com.chad.library.adapter.base.BaseQuickAdapter
import reporting.DataReportClient
import kotlinx.coroutines.launch
import holder.LazyHolder
import views.ViewFinder

class JYStarGoodsActivity : JYBaseActivity(), View.OnClickListener {
    var binding: DataReportClient?= null
    
    val lazyHolder = LazyHolder(ServiceFactory(23))
    
    /**
     * Flat list that populateItems appends to; it is never cleared here, so calling populateItems
     * twice duplicates entries.
     */
    val items: ArrayList<JYMultiTypeStarGoodsBean> = ArrayList<JYMultiTypeStarGoodsBean>()

    lateinit var mAdapter: JYMultiItemStarGoodsAdapter
    /**
     * Set in init from the "title_name" extra, or an empty string when absent; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var titleName: String

    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun handleItemClick(activity: JYStarGoodsActivity, adapter: BaseQuickAdapter<*, *>, position: Int) {
            // A position that does not hold a JYMultiTypeStarGoodsBean yields null through the
            // safe cast, and the click is ignored.
            val itemBean = adapter.getItem(position) as? JYMultiTypeStarGoodsBean
            if (itemBean != null) {
                when (itemBean.itemType) {
                    JYMultiTypeStarGoodsBean.ITEM_BANNERS -> {
                        val bannerData = itemBean.bannerData
                        if (bannerData != null) {
                            // Banner and grid-store links pass the page title as the source title;
                            // the recommend branch below passes an empty string and uses
                            // store_name as the link title.
                            DeepLinkRouter.openLink(
                                activity.mContext, bannerData.ams_id, activity.titleName,
                                bannerData.type, bannerData.url_id, bannerData.url, bannerData.title
                            )
                        }
                    }
                    JYMultiTypeStarGoodsBean.ITEM_GRID_STORE -> {
                        val gridStoreData = itemBean.gridStoreData
                        if (gridStoreData != null) {
                            DeepLinkRouter.openLink(
                                activity.mContext, gridStoreData.ams_id, activity.titleName,
                                gridStoreData.type, gridStoreData.url_id, gridStoreData.url, gridStoreData.title
                            )
                        }
                    }
                    JYMultiTypeStarGoodsBean.ITEM_GRID_GOODS_RECOMMEND -> {
                        val gridStoreRecommendData = itemBean.gridStoreRecommendData
                        if (gridStoreRecommendData != null) {
                            DeepLinkRouter.openLink(
                                activity.mContext, gridStoreRecommendData.ams_id, "",
                                gridStoreRecommendData.type, gridStoreRecommendData.url_id,
                                gridStoreRecommendData.url, gridStoreRecommendData.store_name
                            )
                        }
                    }
                    else -> {
                    }
                }
            }
        }

        @JvmStatic
        fun populateItems(activity: JYStarGoodsActivity, model: JYStarGoodsModel) {
            // A null content list adds nothing.
            val content = model.content
            if (content != null) {
                content.forEachIndexed { sectionIndex, contentBean ->
                    val list = activity.items
                    // Every section, at any index, gets a main-title row first, even if its
                    // entries are then skipped.
                    list.add(JYMultiTypeStarGoodsBean(JYMultiTypeStarGoodsBean.ITEM_MAIN_TITLE, contentBean.title))
                    val lists = contentBean.lists
                    if (lists != null) {
                        lists.forEachIndexed { itemIndex, listModel ->
                            // The section position decides how its entries are shown
                            if (sectionIndex == 0) {
                                // Section 0 entries are all banners, with -1 as the third
                                // argument.
                                list.add(JYMultiTypeStarGoodsBean(JYMultiTypeStarGoodsBean.ITEM_BANNERS, listModel, -1))
                            } else if (sectionIndex == 1) {
                                // Section 1 entries become grid-store cells tagged 0 for even and
                                // 1 for odd positions, so entries 0, 1 and 2 get 0, 1 and 0, which
                                // can mark left and right columns.
                                list.add(JYMultiTypeStarGoodsBean(JYMultiTypeStarGoodsBean.ITEM_GRID_STORE, listModel, if (itemIndex % 2 == 0) 0 else 1))
                            } else if (sectionIndex == 2) {
                                // Section 2 entries each add a second-title row, then their goods
                                // as recommend cells tagged 0 and 1 in the same alternation.
                                // Entries of sections after 2 are dropped.
                                list.add(JYMultiTypeStarGoodsBean(JYMultiTypeStarGoodsBean.ITEM_SECOND_TITLE, listModel.title))
                                val goodsLists = listModel.goods_lists
                                if (goodsLists != null) {
                                    goodsLists.forEachIndexed { goodsIndex, goodsModel ->
                                        list.add(JYMultiTypeStarGoodsBean(JYMultiTypeStarGoodsBean.ITEM_GRID_GOODS_RECOMMEND, goodsModel, if (goodsIndex % 2 == 0) 0 else 1))
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
    
    override fun getReturnView(): View? {
        return binding!!.titleBarStarGoods
    }

    override fun init(savedInstanceState: Bundle?) {
        titleName = intent?.getStringExtra("title_name") ?: ""
        if (titleName.isNotEmpty()) {
            binding!!.titleBarStarGoods.setTitleText(titleName)
        }
        // Two spans per row; the span-size lookup set below decides how many spans each item type
        // takes.
        val layoutManager = GridLayoutManager(this, 2, RecyclerView.VERTICAL, false)
        binding!!.container.setLayoutManager(layoutManager)
        mAdapter = JYMultiItemStarGoodsAdapter()
        // The adapter is bound before the span lookup and click listener are set.
        mAdapter.bindToRecyclerView(binding!!.container)
        mAdapter.isFirstOnly(true)
        mAdapter.setEnableLoadMore(false)
        mAdapter.setSpanSizeLookup(StarGoodsSpanListener(this))
        mAdapter.setOnItemClickListener(StarGoodsSpanListener(this))
        showLoadingDialog()
        // The loading dialog is shown before the load coroutine starts; lifecycleScope cancels the
        // coroutine when the activity is destroyed.
        lifecycleScope.launch { loadStarGoods(this@JYStarGoodsActivity) }
    }

    override fun onClick(v: View) {
        // Only the title bar's left image, registered in setViewListener, finishes the activity.
        if (v.id == R.id.iv_titleBar_left_img) {
            finish()
        }
    }

    /**
     * Installs the view itself via setContentView(root) and returns 0 instead of a layout id.
     */
    override fun setContentView(): Int {
        val view = layoutInflater.inflate(R.layout.activity_star_goods, null, false)
        // Each required child is looked up in turn; the id of the first missing one is reported
        var id = R.id.container
        val recyclerView = ViewFinder.findChildById(id, view) as RecyclerView?
        if (recyclerView != null) {
            id = R.id.titleBar_star_goods
            val titleBar = ViewFinder.findChildById(id, view) as JYTitleBar?
            if (titleBar != null) {
                val root = view as LinearLayout
                binding = DataReportClient(root, recyclerView, titleBar, 15)
                setContentView(root)
                return 0
            }
        }
        // id is the first required id that was not found, so the message names that view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setViewListener() {
        binding!!.titleBarStarGoods.setLeftImageViewOnClickListener(this)
    }

    /**
     * Views are found in setContentView, so the findViews, onActivityPageStart and
     * onActivityPageEnd hooks are left empty.
     */
    override fun findViews() {
    }

    override fun onActivityPageStart() {
    }

    override fun onActivityPageEnd() {
    }
}
