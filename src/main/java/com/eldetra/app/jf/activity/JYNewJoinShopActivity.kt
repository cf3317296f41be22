/*
 * Shows the new-shop list. getLayout finds the recycler view, refresh layout and title bar and
 * stores them in a nullable binding. onCreate builds a header holding a banner, attaches it to
 * JYNewJoinShopAdapter, wires click, scroll and refresh listeners, and then calls loadData. The
 * banner is filled with a single placeholder ADModel and registered as an observer of the activity
 * lifecycle. loadData runs loadNewJoinShops inside lifecycleScope, so the work is cancelled when
 * the activity is destroyed. pageNumber, currentPage and isLoading start at 1, 1 and false and are
 * public, so code outside this class can read and change them.
 */
package com.eldetra.app.jf.activity

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.lifecycle.SharedHelpers
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.service.ServiceFactory
import com.eldetra.app.jf.net.StoreService
import app.shop.banner.BannerImageDelegate
import app.binding2.SmartRefreshBinding
import app.bridge.ViewDelegate
import com.eldetra.app.jf.R
import com.eldetra.app.jf.adapter.JYNewJoinShopAdapter
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.widgets.JYTitleBar
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhpan.bannerview.BannerViewPager
import app.dispatch5.ModeScrollListener
import kotlinx.coroutines.launch
import views.ViewFinder

/**
 * 新品入驻
 */

class JYNewJoinShopActivity : BaseKotlinActivity() {

    /**
     * Null until getLayout succeeds; every accessor uses !!, so reading it earlier throws
     * NullPointerException.
     */
    var binding: SmartRefreshBinding? = null
    override fun getReturnView(): JYTitleBar {
        return binding!!.titleBar
    }

    override fun getBottomInsetView(): View {
        return binding!!.refreshLayout
    }

    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.activity_new_join_shop, null, false)
        var id = R.id.new_join_container
        val recyclerView = ViewFinder.findChildView(id, view) as RecyclerView?
        if (recyclerView != null) {
            id = R.id.refresh_layout
            val refreshLayout = ViewFinder.findChildView(id, view) as SmartRefreshLayout?
            if (refreshLayout != null) {
                id = R.id.rl_new_join_shope_title_container
                val titleBar = ViewFinder.findChildView(id, view) as JYTitleBar?
                if (titleBar != null) {
                    val root = view as LinearLayout
                    binding = SmartRefreshBinding(root, recyclerView, refreshLayout, titleBar)
                    return root
                }
            }
        }
        // Reached when any lookup returned null; id still holds the ID of that missing view.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    //适配器
    lateinit var adapter: JYNewJoinShopAdapter

    //banner
    var banner: NineOneCommonBanner? = null

    //当前页数
    var pageNumber = 1

    var currentPage = 1

    //是否正在请求数据
    var isLoading = false

    //获取ResponseBody请求API的服务对象的懒加载
    val storeService by lazy { ServiceFactory(ApiMethodEnum.NEW_JOIN_SHOP.value)() as StoreService }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 设置banner的高宽
        val header = LayoutInflater.from(this).inflate(
            R.layout.new_join_shop_head,
            null,
            false
        )



        // findViewById gives null if the header has no such view; the sizing below and every
        // mViewPager call are then skipped through the safe calls.
        banner = header.findViewById(R.id.new_join_shop_banner)
        banner?.apply {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                SharedHelpers.screenWidthPart(145, 375)
            )
        }

        // One placeholder item with a local default image, so the banner has something to show at
        // start.
        var bannerList = arrayListOf<ADModel>()
        var adModell = ADModel()
        adModell.defaultImageRes = R.drawable.main_tab_main_banner_default_img
        adModell.isPlaceholderImage = true
        bannerList.add(adModell)


        //新品入驻轮播
        val mViewPager: BannerViewPager<ADModel>? = banner
        mViewPager?.let {
            val activityLifecycle = lifecycle
            activityLifecycle.addObserver(it)
            it.o_2 = activityLifecycle
        }
        mViewPager?.p(8)
        mViewPager?.r()
        mViewPager?.h?.k()?.a = 4000/** 设置轮播间隔*/

        //设置轮播图适配器
        mViewPager?.j = BannerImageDelegate()

        //轮播图条目点击事件
        mViewPager?.q(NewJoinShopClickListener(this@JYNewJoinShopActivity))

        //设置数据
        mViewPager?.e(bannerList)


        adapter = JYNewJoinShopAdapter()
        adapter.apply {
            addHeaderView(header)
        }




        // Inside apply, a bare adapter would mean the RecyclerView's own property, so the
        // activity's field is reached through this@JYNewJoinShopActivity.
        binding!!.listRecycler.apply {
            val lm = LinearLayoutManager(this@JYNewJoinShopActivity)

            layoutManager = lm

            adapter = this@JYNewJoinShopActivity.adapter
        }

        //设置新品入驻条目列表点击事件
        adapter.setOnItemClickListener(NewJoinShopClickListener(this@JYNewJoinShopActivity))
        //设置新品入驻条目列表里面小物品点击事件
        adapter.setOnItemChildClickListener(NewJoinShopClickListener(this@JYNewJoinShopActivity))



        //设置列表滚动监听
        binding!!.listRecycler.addOnScrollListener(
            ModeScrollListener(this, 3)
        )

        //设置刷新监听事件
        binding!!.refreshLayout.setOnRefreshListener(ViewDelegate(
            this,
            10
        ))
        loadData()

    }

    //加载数据
    fun loadData() {

        lifecycleScope.launch {
            loadNewJoinShops(this@JYNewJoinShopActivity)
        }
    }

}
