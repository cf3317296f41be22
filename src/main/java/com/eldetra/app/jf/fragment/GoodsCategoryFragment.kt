/*
 * Builds the goods category screen: a left list of top-level categories beside a three-column grid
 * of stores, whose inflated header holds a second three-column goods grid and two sort tabs.
 * findViews binds the layout into mainBinding and setViewListener wires its clicks. On the first
 * resume with a live view, onFragmentResume creates the adapters, binds the header, resets the
 * paging state and launches CategoryLoadCoroutine. loadGoods reads the selected tab and left
 * category and hands both to StoreListLoader, with isLoading and pageIndex as shared paging state.
 * Both bindings are nulled in onDestroyView, so each !! access assumes a live view.
 */
package com.eldetra.app.jf.fragment

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import app.adapter2.CategoryItemAdapter
import app.adapter2.CategoryRightAdapter
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import binding.FreightInterceptionBinding
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.JFActivity
import com.eldetra.app.jf.activity.newConfirmOrder.ServiceFactory
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateHelper
import com.eldetra.app.jf.adapter.JYGoodsCategoryStoreAdapter
import com.eldetra.app.jf.model.CategoryNewModel
import com.eldetra.app.jf.net.GoodsService
import com.eldetra.app.jf.net.StoreService
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.eldetra.app.jf.widgets.CustomLoadMoreView
import com.eldetra.app.jf.widgets.JYLoadingView
import com.blankj.utilcode.util.Utils
import com.google.android.material.datepicker.EightViews
import com.evvevik.app.framework.fragment.LazyFragment
import com.luck.picture.lib.entity.LocalMedia
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent
import kotlinx.coroutines.launch
import holder.LazyHolder
import app.media.SharedHelper
import navigation.ActivityNavigator
import app.permission.FragmentHelper
import app.util.CommonUtils
import views.ViewFinder

/**
 * 商品分类
 */
class GoodsCategoryFragment : LazyFragment() {
    /**
     * Assigned only by findViews; null before that and again after onDestroyView, so callers must
     * run between those points.
     */
    var mainBinding: EightViews? = null
    /**
     * Assigned in the first-resume branch of onFragmentResume; any header access before that
     * throws on the !! dereference.
     */
    var headerBinding: FreightInterceptionBinding? = null
    /**
     * These lateinit adapters are created only in the first-resume branch; touching one earlier,
     * for example by calling loadGoods, throws UninitializedPropertyAccessException.
     */
    lateinit var leftCategoryAdapter: CategoryItemAdapter
    internal lateinit var goodsAdapter: CategoryRightAdapter
    lateinit var categoryStoreAdapter: JYGoodsCategoryStoreAdapter
    /**
     * Set to true by loadGoods so a second call returns at once; it stays true until something
     * sets it back, as the first-resume branch does.
     */
    var isLoading = false
    /**
     * Page counter for the store list, reset to 1 before the initial load.
     */
    var pageIndex = 1

    /**
     * The lambda that builds the service is passed to LazyHolder rather than run here; the cast
     * throws ClassCastException if the factory returns another type.
     */
    val lazyCategoryList =
        LazyHolder { ServiceFactory(22)() as StoreService }
    val lazyCategoryStore =
        LazyHolder { ServiceFactory(23)() as GoodsService }

    override fun onFragmentResume(
        isFirst: Boolean,
        isViewDestroyed: Boolean
    ) {
        // The setup runs only when isFirst is true and the view is alive; every other resume skips
        // straight to the page analytics.
        if (isFirst && !isViewDestroyed) {
            //左侧一级分类
            leftCategoryAdapter = CategoryItemAdapter(requireActivity(), 1)
            (mainBinding!!.e as ListView).adapter = leftCategoryAdapter
            //查询分类商品
            (mainBinding!!.g as RecyclerView).layoutManager =
                GridLayoutManager((mainBinding!!.g as RecyclerView).context, 3)
            (mainBinding!!.g as RecyclerView).setHasFixedSize(true)
            (mainBinding!!.g as RecyclerView).isNestedScrollingEnabled = false
            categoryStoreAdapter = JYGoodsCategoryStoreAdapter()
            // The same GoodsCategoryClickListener class also serves as the load-more listener and
            // the refresh listener, each time as a fresh instance bound to this fragment.
            categoryStoreAdapter.setOnItemClickListener(GoodsCategoryClickListener(this))
            categoryStoreAdapter.bindToRecyclerView(mainBinding!!.g as RecyclerView)
            //头部布局
            val headerView =
                layoutInflater.inflate(R.layout.category_layout_goods_header, null as ViewGroup?)
            // missingId always holds the id being looked up, so the exception below names the
            // first header view that was not found.
            var missingId = R.id.main_tab_category_header_ll_store
            headerBinding = run {
                // Each lookup returns null from run on a missing or null view, which falls through
                // to the throw after the block.
                val storeLayout = ViewFinder.find(missingId, headerView) as LinearLayout? ?: return@run null
                missingId = R.id.main_tab_category_header_recyclerView
                val headerRecyclerView = ViewFinder.find(missingId, headerView) as RecyclerView? ?: return@run null
                missingId = R.id.main_tab_category_header_tv_goods_name
                val goodsNameText = ViewFinder.find(missingId, headerView) as TextView? ?: return@run null
                missingId = R.id.main_tab_category_header_tv_hit
                val hitText = ViewFinder.find(missingId, headerView) as TextView? ?: return@run null
                missingId = R.id.main_tab_category_header_tv_store_name
                val storeNameText = ViewFinder.find(missingId, headerView) as TextView? ?: return@run null
                missingId = R.id.main_tab_category_header_tv_youxuan
                val youxuanText = ViewFinder.find(missingId, headerView) as TextView? ?: return@run null
                // the header root has to be a LinearLayout
                headerView as LinearLayout
                FreightInterceptionBinding(
                    storeLayout,
                    headerRecyclerView,
                    goodsNameText,
                    hitText,
                    storeNameText,
                    youxuanText
                )
            } ?: throw NullPointerException(
                "Missing required view with ID: " + headerView.resources.getResourceName(missingId)
            )
            // goodsAdapter lives inside the header grid, separate from the store grid below it.
            goodsAdapter = CategoryRightAdapter((headerBinding!!.recyclerView as RecyclerView).context)
            (headerBinding!!.recyclerView as RecyclerView).layoutManager =
                GridLayoutManager((headerBinding!!.recyclerView as RecyclerView).context, 3)
            (headerBinding!!.recyclerView as RecyclerView).setHasFixedSize(true)
            (headerBinding!!.recyclerView as RecyclerView).isNestedScrollingEnabled = false
            (headerBinding!!.recyclerView as RecyclerView).adapter = goodsAdapter

            //添加头
            categoryStoreAdapter.addHeaderView(headerView)
            categoryStoreAdapter.setHeaderAndEmpty(true)
            categoryStoreAdapter.isFirstOnly(true)
            categoryStoreAdapter.setLoadMoreView(CustomLoadMoreView())
            // Load-more is set up here but starts disabled, with a preload count of 10.
            categoryStoreAdapter.setEnableLoadMore(false)
            categoryStoreAdapter.setPreLoadNumber(10)
            categoryStoreAdapter.setOnLoadMoreListener(
                GoodsCategoryClickListener(
                    this
                ),
                mainBinding!!.g as RecyclerView
            )
            (headerBinding!!.hitText as TextView)
                .setOnClickListener(
                    GoodsCategoryButtonClickListener(
                        this,
                        0
                    )
                )
            (headerBinding!!.youxuanText as TextView)
                .setOnClickListener(
                    GoodsCategoryButtonClickListener(
                        this,
                        1
                    )
                )
            (headerBinding!!.hitText as TextView).setSelected(true)
            (headerBinding!!.hitText as TextView)
                .setTextColor(resources.getColor(com.evvevik.app.framework.R.color.main_orange))
            (headerBinding!!.youxuanText as TextView).setSelected(false)
            (headerBinding!!.youxuanText as TextView).setTextColor(resources.getColor(R.color.color_333333))
            // Paging state is reset before the first load so a stale flag cannot block it.
            pageIndex = 1
            isLoading = false
            // Launched in lifecycleScope, so the load is cancelled if the fragment's lifecycle is
            // destroyed.
            lifecycleScope.launch { CategoryLoadCoroutine(this@GoodsCategoryFragment).load() }
        }
        // Paired with onPageEnd in onFragmentPause; this call runs on every resume, not just the
        // first.
        MobclickAgent.onPageStart("主页面-商品分类")
        val application = Utils.getApp().applicationContext

        // The category event is reported only when an application context is available.
        if (application != null) {
            SharedHelpers.reportEvent(
                "categoryPage",
                AiCreateHelper.singletonMap(
                    "srcPage",
                    "分类页"
                )
            )
        }
    }

    /**
     * Collects the sort key and the category filter from the current UI state and starts
     * StoreListLoader with them; both header views and leftCategoryAdapter must already exist.
     */
    fun loadGoods() {
        if (isLoading) {
            return
        }
        isLoading = true

        var cookie = ""
        // Example: hit tab selected gives "hit", youxuan tab selected gives "youxuan", and if
        // neither is selected the value stays empty.
        if ((headerBinding!!.hitText as TextView).isSelected) {
            cookie = "hit"
        } else if ((headerBinding!!.youxuanText as TextView).isSelected) {
            cookie = "youxuan"
        }

        var child = ""
        // child stays empty when the left list has no data or the selected item has no
        // relate_shopclass value.
        if (leftCategoryAdapter.dataList.size > 0) {
            val item =
                leftCategoryAdapter.getItem(leftCategoryAdapter.selectedIndex) as CategoryNewModel?
            if (item != null && item.getRelate_shopclass() != null) {
                child = item.getRelate_shopclass()!!
            }
        }
        lifecycleScope.launch { StoreListLoader(this@GoodsCategoryFragment, child, cookie).load() }
    }

    /**
     * Example: cid "服装" yields "服装商品" and "服装商家"; a cid that already contains "商家" is shown
     * unchanged as the store title, and null clears both titles.
     */
    fun setHeaderTitle(cid: String?) {
        if (cid != null) {
            (headerBinding!!.goodsNameText as TextView).text = "%s商品".format(*arrayOf(cid))
            if (cid.contains("商家", false)) {
                (headerBinding!!.storeNameText as TextView).text = cid
            } else {
                (headerBinding!!.storeNameText as TextView).text = "%s商家".format(*arrayOf(cid))
            }
        } else {
            (headerBinding!!.goodsNameText as TextView).text = ""
            (headerBinding!!.storeNameText as TextView).text = ""
        }
    }

    override fun setLayoutView(): Int {
        return R.layout.category_layout_goods
    }

    /**
     * Looks up each required view in order and builds mainBinding; the first one missing throws
     * NullPointerException naming its resource id.
     */
    public override fun findViews(view: View) {
        var missingId = R.id.bottom_content_layout
        this.mainBinding = run {
            val bottomContentLayout = ViewFinder.find(missingId, view) as FrameLayout? ?: return@run null
            missingId = R.id.fl_main_tab_category_head_container
            val headContainer = ViewFinder.find(missingId, view) as FrameLayout? ?: return@run null
            missingId = R.id.iv_main_tab_category_search_camera
            val searchCamera = ViewFinder.find(missingId, view) as ImageView? ?: return@run null
            missingId = R.id.ll_main_tab_category_search_container
            val searchContainer = ViewFinder.find(missingId, view) as LinearLayout? ?: return@run null
            missingId = R.id.main_tab_category_left_list
            val leftList = ViewFinder.find(missingId, view) as ListView? ?: return@run null
            missingId = R.id.main_tab_category_loadingView
            val loadingView = ViewFinder.find(missingId, view) as JYLoadingView? ?: return@run null
            missingId = R.id.main_tab_category_right_recyclerView
            val rightRecyclerView = ViewFinder.find(missingId, view) as RecyclerView? ?: return@run null
            missingId = R.id.main_tab_category_smartRefresh
            val smartRefresh = ViewFinder.find(missingId, view) as SmartRefreshLayout? ?: return@run null
            // This view is only checked for presence; it is not passed into the binding.
            missingId = R.id.tv_main_tab_category_search_text
            ViewFinder.find(missingId, view) as TextView? ?: return@run null
            // the layout root has to be a LinearLayout
            view as LinearLayout
            EightViews(
                bottomContentLayout,
                headContainer,
                searchCamera,
                searchContainer,
                leftList,
                loadingView,
                rightRecyclerView,
                smartRefresh
            )
        } ?: throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
        // A JFActivity host passes null as the last argument, while any other host passes a second
        // FrameLayout from the binding.
        if (getActivity() != null && getActivity() is JFActivity) {
            EdgeBar.setupWithRoot(
                this.requireActivity(),
                EdgeBarConfig(
                    true,
                    false,
                    mainBinding!!.b as FrameLayout,
                    false
                ),
                view,
                mainBinding!!.b as FrameLayout,
                null
            )
        } else {
            EdgeBar.setupWithRoot(
                this.requireActivity(),
                EdgeBarConfig(
                    true,
                    false,
                    mainBinding!!.b as FrameLayout,
                    false
                ),
                view,
                mainBinding!!.b as FrameLayout,
                mainBinding!!.a as FrameLayout
            )
        }
    }

    /**
     * Hides the loading view; mainBinding must be non-null.
     */
    public override fun dismissLoadImg() {
        (mainBinding!!.f as JYLoadingView).visibility = View.GONE
    }

    /**
     * Shows the loading view; mainBinding must be non-null.
     */
    public override fun showLoadImg() {
        (mainBinding!!.f as JYLoadingView).visibility = View.VISIBLE
    }

    override fun onFragmentPause() {
        MobclickAgent.onPageEnd("主页面-商品分类")
    }

    /**
     * Dropping both bindings releases the view references, and any later !! access to them throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mainBinding = null
        headerBinding = null
    }

    /**
     * Must run after findViews; the button listener indices 2 and 3 continue the 0 and 1 used by
     * the header tabs.
     */
    public override fun setViewListener() {
        (mainBinding!!.d as LinearLayout)
            .setOnClickListener(GoodsCategoryButtonClickListener(this, 2))
        (mainBinding!!.c as ImageView)
            .setOnClickListener(GoodsCategoryButtonClickListener(this, 3))
        (mainBinding!!.e as ListView)
            .setOnItemClickListener(ItemClickDispatcher(this, 1))
        (mainBinding!!.h as SmartRefreshLayout).setOnRefreshListener(GoodsCategoryClickListener(this))
    }

    /**
     * Handles photo-picker results with the deprecated fragment result API.
     */
    @Suppress("deprecation")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Either request code is accepted, and only a RESULT_OK result is processed.
        if (resultCode == RESULT_OK && (requestCode == REQUEST_CODE_CHOOSE_PHOTO || requestCode == REQUEST_CHOOSE_PHOTO)) {
            val result = SharedHelper.extractMediaResults(data)
            // Only the first selected media item is used, and its path is sent on as "filepath".
            if (result.size >= 1) {
                val filePath = FragmentHelper.getMediaPath(result[0] as LocalMedia)
                // An empty path shows a failure toast instead of opening TabProductFragment.
                if (!TextUtils.isEmpty(filePath)) {
                    val bundle =
                        SharedHelpers.bundleOf("filepath", filePath)
                    ActivityNavigator.startFragment(mContext, TabProductFragment::class.java, bundle)
                } else {
                    CommonUtils.showFormattedToastAlt("获取照片失败")
                }
            } else {
                // An empty result list gets its own toast, which suggests missing storage
                // permission or blocked background pop-ups as possible causes.
                CommonUtils.showFormattedToastAlt("无法获取图片,可能您未授权读取内存卡权限或禁用了后台弹出界面!")
            }
        }
    }

    /**
     * The two request codes accepted by onActivityResult.
     */
    companion object {
        private const val REQUEST_CODE_CHOOSE_PHOTO = 188
        private const val REQUEST_CHOOSE_PHOTO = 909
    }
}
