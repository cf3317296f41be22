/*
 * Shows a goods list screen with a header image or title, an auto-scrolling banner, sort tabs and
 * a two-column goods grid. Which header, banner request and scene type apply is decided by
 * arguments read in onViewCreated: a non-empty storeid wins over newmonthly, which wins over
 * hongbaogoods. onCreateView builds the binding, onViewCreated wires listeners and starts the
 * banner and first goods requests, and requestGoodsList fetches page+1 with the current sort
 * values. Every request is added to disposables, and onDestroyView clears them together with
 * binding. Failures go through showLoadError, which picks between the empty view and a failed
 * load-more footer.
 */
package com.eldetra.app.jf.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.GridView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import bindings.BatchEvaluateBinding
import app.adapter2.TopGridAdapter
import app.util.CallbackObserver
import app.util.CommonUtils
import app.util2.AppUtils
import app.util3.DeviceUtils
import query.SortField
import query.SortOrder

import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.newConfirmOrder.ConfirmOrderClickListener
import com.eldetra.app.jf.activity.roughSketch.aicreate.SpacingItemDecoration
import com.eldetra.app.jf.adapter.NewGoodsListAdapter
import com.eldetra.app.jf.bean.GoodsListRequestBean
import com.eldetra.app.jf.net.GoodsService
import com.eldetra.app.jf.net.OldApiService
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.net.RetrofitHelperOldApi
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.eldetra.app.jf.widgets.AutoLoopViewPager
import com.eldetra.app.jf.widgets.CustomLoadMoreView
import com.eldetra.app.jf.widgets.DrawableCenterView
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.evvevik.app.framework.fragment.BaseFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.umeng.analytics.MobclickAgent

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class ProductBannerFragment : BaseFragment() {

    @JvmField var binding: BatchEvaluateBinding? = null
    @JvmField var goodsAdapter: NewGoodsListAdapter? = null
    /**
     * Count of pages already loaded; requestGoodsList asks for page + 1, so 0 requests page "1".
     */
    @JvmField var page = 0
    var tabAdapter: TopGridAdapter? = null

    /** True while a request may be in flight. */
    @JvmField var isLoading = false

    /** Flags read from arguments in [onViewCreated]. */
    var isHongbaoGoods = false
    var isNewMonthly = false

    /**
     * Scene sent with each goods request; it stays "1" unless requestGoodsList overrides it from
     * the flags or storeId.
     */
    var sceneType = "1"

    /**
     * Sent as the request's order, while sortType is sent as its sort.
     */
    var sortOrder: SortField = SortField.DEFAULT
    var sortType: SortOrder = SortOrder.DEFAULT

    /** Non-empty = self-shop goods. */
    var storeId: String? = null

    /** Requests started for the current view. */
    private val disposables = CompositeDisposable()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fragment_product_banner_coor, container, false)
        // viewId always holds the ID that was looked up last, so the exception below names exactly
        // the view that was missing.
        var viewId = R.id.action_icon_left
        run {
            val actionIconLeft = root.findViewById<ImageView>(viewId) ?: return@run
            viewId = R.id.circle_page_product_banner
            val circlePageProductBanner = root.findViewById<AutoLoopViewPager>(viewId) ?: return@run
            viewId = R.id.header
            val header = root.findViewById<RelativeLayout>(viewId) ?: return@run
            viewId = R.id.iv_head_product
            val ivHeadProduct = root.findViewById<ImageView>(viewId) ?: return@run
            viewId = R.id.load
            // The load image and collapsing toolbar are only checked for presence; neither is kept
            // in the binding.
            root.findViewById<ImageView>(viewId) ?: return@run
            viewId = R.id.main_collapsing
            root.findViewById<CollapsingToolbarLayout>(viewId) ?: return@run
            viewId = R.id.product_banner_grdivew
            val productBannerGrid = root.findViewById<GridView>(viewId) ?: return@run
            viewId = R.id.product_banner_title
            val productBannerTitle = root.findViewById<TextView>(viewId) ?: return@run
            viewId = R.id.rc_product_recyclerView
            val rcProductRecyclerView = root.findViewById<RecyclerView>(viewId) ?: return@run
            viewId = R.id.refreshLayout
            val refreshLayout = root.findViewById<SmartRefreshLayout>(viewId) ?: return@run
            binding = BatchEvaluateBinding(
                root as RelativeLayout,
                actionIconLeft,
                circlePageProductBanner,
                header,
                ivHeadProduct,
                productBannerGrid,
                productBannerTitle,
                rcProductRecyclerView,
                refreshLayout
            )
            // Reaching this return means every lookup succeeded; any null lookup leaves the run
            // block early and falls through to the throw.
            return root
        }
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(viewId))
    }

    override fun onDestroyView() {
        super.onDestroyView()
        try {
            if (isLoading) {
                dismissLoadImg()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Disposes every request added through doOnSubscribe, so no result is delivered to this
        // fragment after binding is set to null below.
        disposables.clear()
        binding = null
    }

    override fun onFragmentPause() {
        MobclickAgent.onPageEnd("本月新品")
    }

    override fun onFragmentResume(isFirstResume: Boolean, isFragmentVisible: Boolean) {
        MobclickAgent.onPageStart("本月新品")
    }

    override fun onPause() {
        super.onPause()
        if (binding != null) {
            binding!!.circlePageProductBanner.isAutoScroll = false
            // Stopping auto-scroll alone leaves a queued message 0; removing it stops the banner
            // from advancing while paused.
            binding!!.circlePageProductBanner.handler.removeMessages(0)
        }
    }

    override fun onResume() {
        super.onResume()
        if (binding != null) {
            // resume 重启跑马灯动画
            val autoLoopViewPager = binding!!.circlePageProductBanner as AutoLoopViewPager
            autoLoopViewPager.isAutoScroll = true
            val sendInternal = autoLoopViewPager.interval
            // Any pending message 0 is removed first so that only one delayed message is queued,
            // even when onResume runs repeatedly.
            autoLoopViewPager.handler.removeMessages(0)
            autoLoopViewPager.handler.sendEmptyMessageDelayed(0, sendInternal)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        addHomeReceiver()
        hideActionBar()

        val args = arguments
        if (args != null) {
            // storeId becomes "" when the key is absent, but stays null when there are no
            // arguments at all; TextUtils.isEmpty treats both as empty.
            storeId = if (args.containsKey("storeid")) {
                args.getString("storeid")
            } else {
                ""
            }
            isNewMonthly = args.containsKey("newmonthly") && args.getBoolean("newmonthly", false)
            isHongbaoGoods = args.containsKey("hongbaogoods") && args.getBoolean("hongbaogoods", false)
        }

        binding!!.actionIconLeft.setOnClickListener(ConfirmOrderClickListener(this, 24))

        // Only the first true branch applies, so a store page shows the self-goods header even if
        // newmonthly or hongbaogoods is also set. With none of them set, the header views keep
        // their layout state.
        when {
            !TextUtils.isEmpty(storeId) -> {
                binding!!.ivHeadProduct.visibility = View.VISIBLE
                binding!!.ivHeadProduct.setImageResource(R.drawable.self_goods_header)
                binding!!.productBannerTitle.visibility = View.GONE
            }
            isNewMonthly -> {
                binding!!.ivHeadProduct.visibility = View.VISIBLE
                binding!!.ivHeadProduct.setImageResource(R.drawable.new_monthly_header)
                binding!!.productBannerTitle.visibility = View.GONE
            }
            isHongbaoGoods -> {
                binding!!.productBannerTitle.visibility = View.VISIBLE
                binding!!.ivHeadProduct.visibility = View.GONE
            }
        }

        activity?.let { act ->
            val edgeBarConfig = EdgeBarConfig(
                true,
                false,
                binding!!.header,
                false
            )
            EdgeBar.setupWithRoot(
                act,
                edgeBarConfig,
                binding!!.root,
                binding!!.header,
                binding!!.refreshLayout
            )
        }

        binding!!.refreshLayout.setOnRefreshListener(ProductBannerRefreshListener(this))

        binding!!.rcProductRecyclerView.layoutManager = GridLayoutManager(mContext, 2)
        binding!!.rcProductRecyclerView.addItemDecoration(
            SpacingItemDecoration(
                DeviceUtils.dpToPx(9, mContext),
                4
            )
        )

        goodsAdapter = NewGoodsListAdapter()
        goodsAdapter!!.bindToRecyclerView(binding!!.rcProductRecyclerView)
        goodsAdapter!!.isFirstOnly(true)
        goodsAdapter!!.setLoadMoreView(CustomLoadMoreView())
        // A new ProductBannerRefreshListener instance serves load-more, just as another one serves
        // pull-to-refresh above.
        goodsAdapter!!.setOnLoadMoreListener(ProductBannerRefreshListener(this), binding!!.rcProductRecyclerView)
        // Load-more starts off and is only turned on by later result handling.
        goodsAdapter!!.setEnableLoadMore(false)
        goodsAdapter!!.setPreLoadNumber(6)

        val emptyView = layoutInflater.inflate(R.layout.layout_no_data, binding!!.rcProductRecyclerView.parent as ViewGroup, false) as DrawableCenterView
        emptyView.setText("暂无数据噢~")
        goodsAdapter!!.emptyView = emptyView
        // The empty view is hidden until a response or showLoadError decides the list is really
        // empty.
        goodsAdapter!!.emptyView?.visibility = View.GONE

        goodsAdapter!!.setOnItemClickListener(ProductBannerItemClickListener(this))

        val parmas = binding!!.circlePageProductBanner.layoutParams as FrameLayout.LayoutParams
        val screenWidth = DeviceUtils.getScreenWidth(mContext)
        parmas.width = screenWidth
        // The banner keeps a 750:360 aspect ratio using integer arithmetic, for example a width of
        // 1080 gives 1080 * 360 / 750 = 518.
        parmas.height = screenWidth * 360 / 750
        binding!!.circlePageProductBanner.layoutParams = parmas

        val tabs = arrayOf("综合", "销量", "价格", "浏览量")
        tabAdapter = TopGridAdapter(requireContext(), 1).apply {
            selectedIndex = -1
            items.addAll(tabs.asList())
            // selectedIndex ends at 0, so the first tab, 综合, is highlighted when the grid first
            // draws.
            selectedIndex = 0
            notifyDataSetChanged()
        }
        binding!!.productBannerGrid.adapter = tabAdapter

        binding!!.productBannerGrid.onItemClickListener = ItemClickDispatcher(this, 3)

        // The banner request follows the same order as the header: only the first matching case
        // sends one, and the cases differ only in the key passed to goodsBannerParams. With no
        // store and neither flag, no banner is requested.
        when {
            !TextUtils.isEmpty(storeId) -> {
                val data = AppUtils.goodsBannerParams("is_self_goods")
                val callback = ProductBannerResponseCallback(this, 0)
                val jsonElementObservable = RetrofitHelperOldApi.service.create(OldApiService::class.java).request(data as Map<String, String>)

                jsonElementObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { disposables.add(it) }
                    .subscribe(CallbackObserver(callback))
            }
            isNewMonthly -> {
                val data = AppUtils.goodsBannerParams("new_goods")
                val callback = ProductBannerResponseCallback(this, 0)
                val jsonElementObservable = RetrofitHelperOldApi.service.create(OldApiService::class.java).request(data as Map<String, String>)
                jsonElementObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { disposables.add(it) }
                    .subscribe(CallbackObserver(callback))
            }
            isHongbaoGoods -> {
                val data = AppUtils.goodsBannerParams("hongbao_goods")
                val callback = ProductBannerResponseCallback(this, 0)
                val jsonElementObservable = RetrofitHelperOldApi.service.create(OldApiService::class.java).request(data as Map<String, String>)

                jsonElementObservable.subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe { disposables.add(it) }
                    .subscribe(CallbackObserver(callback))
            }
        }

        // The first goods page is requested in every case, after the banner request when there is
        // one.
        requestGoodsList()
    }

    /**
     * Goods list for the selected [sortOrder]/[sortType].
     */
    fun requestGoodsList() {

        // Later checks overwrite earlier ones, so storeId "1" gives scene "10" even when a flag is
        // set, and hongbaogoods wins over newmonthly.
        if (isNewMonthly) {
            sceneType = "8"
        }

        if (isHongbaoGoods) {
            sceneType = "9"
        }

        // storeId "1" uses scene 10.
        if (TextUtils.equals("1", storeId)) {
            sceneType = "10"
        }

        val goodsService = RetrofitHelper.getService()!!.create(GoodsService::class.java)
        val goodsListRequest = GoodsListRequestBean()
        goodsListRequest.page = (page + 1).toString()
        goodsListRequest.limit = "20"
        goodsListRequest.order = sortOrder.value
        goodsListRequest.sort = sortType.value
        goodsListRequest.scene_type = sceneType

        val goodsListObservable = goodsService.getGoodsList(goodsListRequest)

        // Both this and the banner requests use ProductBannerResponseCallback, with 1 here and 0
        // for banners.
        val callback = ProductBannerResponseCallback(this, 1)

        goodsListObservable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { disposables.add(it) }
            .subscribe(CallbackObserver(callback))
    }

    companion object {
        /** Resets the loading state and shows [errorMessage] after a failed request. */
        @JvmStatic
        fun showLoadError(fragment: ProductBannerFragment, errorMessage: String?) {
            // Every access to binding and goodsAdapter here is null-safe, so this can run after
            // onDestroyView without throwing.
            fragment.isLoading = false
            fragment.dismissLoadImg()
            fragment.binding?.refreshLayout?.finishRefresh()
            if (!CommonUtils.isEmptyText(errorMessage)) {
                CommonUtils.showToast(errorMessage)
            }
            fragment.goodsAdapter?.let {
                // page 0 with no items means the first load failed, so the empty view is shown and
                // load-more is disabled. Otherwise the loaded items stay and the footer is set to
                // failed.
                if (fragment.page == 0 && it.data.size == 0) {
                    if (it.emptyView != null && it.emptyView.visibility == View.GONE) {
                        it.emptyView.visibility = View.VISIBLE
                    }
                    it.setEnableLoadMore(false)
                } else {
                    it.loadMoreFail()
                }
            }
        }
    }
}
