/*
 * Builds the video selection page: a 12-column grid inside a pull-to-refresh layout, topped by a
 * banner header. onCreateView binds the required views, and findViews sets up the grid, adapter
 * and banner. setViewListener routes refresh and item-child clicks to VideoSelectionClickListener,
 * and the first resume triggers a refresh. buildItems converts a VideoSelectionBean into section
 * titles and grid cells, padding short rows with placeholders, while openFloorModel hands a cell's
 * floorModel to DeepLinkRouter. mAdapter is assigned in findViews, so findViews must run before
 * setViewListener or buildItems.
 */
package com.eldetra.app.jf.fragment.videoSelection

import views.ViewFinder

import app.util.DeepLinkRouter
import app.util.OrderFormatter
import app.util3.DeviceUtils

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.binding2.RecyclerRefreshRootBinding
import app.binding2.RelativeItemBinding
import app.shop.banner.BannerImageDelegate

import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.VideoSelectionMultiBean
import com.eldetra.app.jf.fragment.ServiceFactory
import com.eldetra.app.jf.fragment.videoSelection.adapter.JYVideoSelectionAdapter
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.model.videoSelectiong.VideoSelectionBean
import com.eldetra.app.jf.widgets.CustomLoadMoreView
import com.eldetra.app.jf.widgets.JYLoadingView
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner
import com.blankj.utilcode.util.SizeUtils
import com.evvevik.app.framework.fragment.LazyFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import kotlinx.coroutines.launch

/**
 * 视频精选页面
 */
class JYVideoSelectionFragment : LazyFragment() {
    
    /**
     * Set in onCreateView and cleared in onDestroyView; the !! reads below need the view to be
     * alive.
     */
    var binding: RecyclerRefreshRootBinding? = null
    /**
     * Assigned in findViews; buildItems and setViewListener throw if they run before it.
     */
    lateinit var mAdapter: JYVideoSelectionAdapter
    val viewModel by lazy(ServiceFactory(21))
    
    companion object {

        // Replaces the adapter data with up to three sections, each skipped when its list is null
        // or empty: a title row, then the cells. With the span lookup, specSize is the column
        // count out of 12, so brand cells fill a row, supplier cells half a row and hot-store
        // cells a third. itemGravity follows the cell's column: 1 first, 2 middle (hot stores
        // only), 3 last.
        @JvmStatic
        fun buildItems(fragment: JYVideoSelectionFragment, data: VideoSelectionBean) {
            val items: MutableList<VideoSelectionMultiBean> = ArrayList<VideoSelectionMultiBean>()
            // 品牌精选
            if (data.brandList.isNullOrEmpty().not())
            {
                items.add(
                    VideoSelectionMultiBean(
                        17,
                        "品牌精选", "", R.drawable.ic_broad_select, 12
                    )
                )
                for (i in data.brandList.indices) {
                    val item = VideoSelectionMultiBean()
                    item.itemType = 16
                    item.specSize = 12
                    item.currentPosition = i
                    item.floorModel = data.brandList.get(i)
                    items.add(item)
                }
            }
            // 实力供货商
            if (data.entityList.isNullOrEmpty().not())
            {
                items.add(
                    VideoSelectionMultiBean(
                        17,
                        "实力供货", "", R.drawable.ic_entity_shop, 12
                    )
                )
                for (i in data.entityList.indices) {
                    val item = VideoSelectionMultiBean()
                    item.itemType = 18
                    item.specSize = 6
                    item.itemGravity = if (i % 2 == 0) 1 else 3
                    item.currentPosition = i
                    item.floorModel = data.entityList[i]
                    items.add(item)
                }
                // An odd supplier count leaves the last row half full, so a placeholder cell with
                // a default image fills the right half; for example, 5 suppliers give 6 cells.
                if (data.entityList.size % 2 != 0) {
                    val item = VideoSelectionMultiBean()
                    item.itemType = 18
                    item.specSize = 6
                    item.itemGravity = 3
                    item.currentPosition = data.entityList.size
                    item.defaultImageRes = R.drawable.ic_entity_shop_default
                    val model = ADModel()
                    model.isPlaceholderImage = true
                    item.floorModel = model
                    items.add(item)
                }
            }
            // 爆款商家
            if (data.hotStore.isNullOrEmpty().not())
            {
                items.add(
                    VideoSelectionMultiBean(
                        17,
                        "爆款商家", "", R.drawable.ic_hot_shop, 12
                    )
                )
                for (i in data.hotStore.indices) {
                    val item = VideoSelectionMultiBean()
                    item.itemType = 34
                    item.currentPosition = i
                    // Cycles the column through 1, 2, 3: i = 0, 1, 2 give 1, 2, 3, and i = 3
                    // starts again at 1.
                    val position = (i + 1) % 3
                    item.itemGravity =
                        if (position == 0) 3 else position
                    item.specSize = 4
                    item.floorModel = data.hotStore[i]
                    items.add(item)
                }
                // Pads the last row to three cells. For 5 stores, 5 % 3 = 2, so one placeholder is
                // added, and its gravity (5 + 0 + 1) % 3 = 0 becomes 3. For 4 stores, two
                // placeholders get gravity 2 and 3.
                val hotStoreSize = data.hotStore.size % 3
                if (hotStoreSize != 0) {
                    val fixSize = 3 - hotStoreSize // 1 2
                    for (i in 0 until fixSize) {
                        val item = VideoSelectionMultiBean()
                        item.itemType = 34
                        item.itemGravity =
                            if ((data.hotStore.size + i + 1) % 3 == 0) 3 else (data.hotStore.size + i + 1) % 3
                        item.specSize = 4
                        item.currentPosition = data.hotStore.size + i + 1
                        item.defaultImageRes = R.drawable.ic_hot_store_default
                        val model = ADModel()
                        model.isPlaceholderImage = true
                        item.floorModel = model
                        items.add(item)
                    }
                }
            }
            // Replaces the adapter's data with the built list.
            fragment.mAdapter.setNewData(items)
        }

        /**
         * 跳转
         */
        @JvmStatic
        fun openFloorModel(it: View, item: VideoSelectionMultiBean, typeName: String?) {
            val model = item.floorModel ?: return
            DeepLinkRouter.openLink(
                it.context, model.ams_id, typeName,
                model.type, model.url_id, model.url, model.title
            )
        }
    }
    
    override fun findViews(view: View) {
        
        val rv = binding!!.recyclerView
        rv.setItemViewCacheSize(10)

        // 12 spans, so specSize values of 12, 6 and 4 give one, two or three cells per row.
        rv.layoutManager = GridLayoutManager(rv.context, 12, RecyclerView.VERTICAL, false)
        
        mAdapter = JYVideoSelectionAdapter()
        rv.adapter = mAdapter


        // 上拉加载更多的配置
        mAdapter.isFirstOnly(true)
        mAdapter.setLoadMoreView(CustomLoadMoreView())
        mAdapter.setEnableLoadMore(false)
        mAdapter.setPreLoadNumber(10)

        // 根据规格大小设置占用的列
        mAdapter.setSpanSizeLookup(VideoSelectionClickListener(this))

        
        // 添加头部视图
        val headerView = layoutInflater.inflate(R.layout.video_selection_header_view, null, false)
        val bannerId = R.id.video_selection_top_banner
        // The header layout must contain the banner; otherwise this throws naming the missing id.
        val topBanner = ViewFinder.findChildViewById(bannerId, headerView) as NineOneCommonBanner?
            ?: throw NullPointerException(
                "Missing required view with ID: " + headerView.resources.getResourceName(bannerId)
            )
        val headerRoot = headerView as ConstraintLayout
        headerBinding = RelativeItemBinding(headerRoot, topBanner)
        mAdapter.setHeaderView(headerRoot)
        // 获取屏幕宽度
        val screenWidth = OrderFormatter.getScreenWidth(context)
        // Banner width is the screen width less 24dp for the 12dp left and right margins set
        // below, and the height keeps a 351:134 ratio. Multiplying before dividing keeps integer
        // precision. For example, 1080px with 24dp = 72px gives 1008 * 134 / 351 = 384.
        val bannerHeight = (screenWidth - DeviceUtils.dpToPx(24, mContext)) * 134 / 351
        // 调整头部banner位置
        val relativeBanner = headerBinding!!.contentRow as NineOneCommonBanner
        val bannerParams = relativeBanner.layoutParams
        bannerParams.height = bannerHeight
        relativeBanner.layoutParams = bannerParams
        // The banner's parent must give it margin layout params, or this cast throws.
        val marginLayoutParams = relativeBanner.layoutParams as ViewGroup.MarginLayoutParams
        marginLayoutParams.topMargin = DeviceUtils.dpToPx(10, relativeBanner.context)
        marginLayoutParams.leftMargin = DeviceUtils.dpToPx(12, relativeBanner.context)
        marginLayoutParams.rightMargin = DeviceUtils.dpToPx(12, relativeBanner.context)
        relativeBanner.layoutParams = marginLayoutParams
        
        // 配置banner
        val bannerLifecycle = lifecycle
        // Registers the banner as an observer of this fragment's lifecycle.
        bannerLifecycle.addObserver(relativeBanner)
        relativeBanner.o_2 = bannerLifecycle
        // 设置默认图片
        relativeBanner.j = BannerImageDelegate(8, R.drawable.main_tab_main_banner_default_img)
        relativeBanner.l(SizeUtils.dp2px(3f))
        relativeBanner.s()
        relativeBanner.q(VideoSelectionClickListener(this))
        relativeBanner.d()
        
    }

    var headerBinding: RelativeItemBinding? = null

    /**
     * Drops both bindings so the destroyed view hierarchy is not held; a later binding!! throws
     * until onCreateView runs again.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        headerBinding = null
    }
    
    override fun onFragmentResume(isFirst: Boolean, isViewDestroyed: Boolean) {
        super.onFragmentResume(isFirst, isViewDestroyed)
        // Data loads once, on the first resume while the view still exists, through the same
        // request as a pull to refresh; the loading image shows before it starts.
        if (isFirst && !isViewDestroyed) {
            showLoadImg()
            
            VideoSelectionClickListener(this).onRefresh(binding!!.refreshLayout)
            
        }
    }
    
    /**
     * Returns 0, while onCreateView below inflates fragment_video_selection itself.
     */
    override fun setLayoutView(): Int {
        return 0
    }
    
    /**
     * Checks the loading view, recycler view and refresh layout in that order. missingId holds the
     * id being checked, so the exception names the first one absent. The loading view is only
     * checked, not kept in the binding, and the root must be a ConstraintLayout.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_video_selection, container, false)
        var missingId = R.id.fragment_video_selection_loadingView
        if (ViewFinder.findChildViewById(missingId, view) as JYLoadingView? != null) {
            missingId = R.id.fragment_video_selection_recyclerView
            val recyclerView = ViewFinder.findChildViewById(missingId, view) as RecyclerView?
            if (recyclerView != null) {
                missingId = R.id.fragment_video_selection_refreshLayout
                val refreshLayout = ViewFinder.findChildViewById(missingId, view) as SmartRefreshLayout?
                if (refreshLayout != null) {
                    val root = view as ConstraintLayout
                    binding = RecyclerRefreshRootBinding(root, recyclerView, refreshLayout)
                    return root
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
    
    override fun setViewListener() {
        // Each registration wraps this fragment in a new VideoSelectionClickListener and needs
        // binding and mAdapter to be set already.
        binding!!.refreshLayout.setOnRefreshListener(VideoSelectionClickListener(this))
        mAdapter.setOnItemChildClickListener(VideoSelectionClickListener(this))
    }
    
}
