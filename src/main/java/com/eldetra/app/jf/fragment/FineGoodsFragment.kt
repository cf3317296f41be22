/*
 * Shows a two-column staggered grid of goods with pull-to-refresh and load-more, plus a toolbar
 * icon and a search bar that open JYSearchActivityV2. onCreate builds the MediaAdapter early so
 * that onCreateView can attach it. onCreateView binds the views, sets up the list, puts 1 in
 * pageIndex and starts the first loadGoods. Loading runs through FineGoodsPageLoader in a
 * coroutine, and paging events come through PageRefreshListener; both are given this fragment and
 * read its state.
 */
package com.eldetra.app.jf.fragment

import app.adapter.MediaAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.binding.ZanCircleBinding
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.newConfirmOrder.ServiceFactory
import com.eldetra.app.jf.activity.roughSketch.aicreate.SpacingItemDecoration
import com.eldetra.app.jf.main.search.JYSearchActivityV2
import com.eldetra.app.jf.tools.edge.EdgeBar
import com.eldetra.app.jf.tools.edge.EdgeBarConfig
import com.evvevik.app.framework.fragment.BaseFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import refresh.PageRefreshListener
import holder.LazyHolder
import kotlinx.coroutines.launch
import androidx.core.content.PermissionChecker
import app.util3.DeviceUtils
import views.ViewFinder

/**
 * 精选商品
 */
class FineGoodsFragment : BaseFragment() {

    var binding: ZanCircleBinding? = null
    /**
     * Holds 0 until onCreateView sets it to 1 just before the first load.
     */
    var pageIndex: Int = 0
    /**
     * Assigned in onCreate; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var proAdapter: MediaAdapter
    val viewModelHolder = LazyHolder(ServiceFactory(21))



    override fun onFragmentResume(isFirstTime: Boolean, activityResumed: Boolean) {
    }

    override fun onFragmentPause() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addHomeReceiver()
        // Created here, not in onCreateView, so the same adapter instance is reattached each time
        // the view is recreated.
        proAdapter = MediaAdapter(requireContext())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = inflater.inflate(R.layout.fine_goods_layout, container, false)
        // 逐个查找必需的子视图，缺失时抛出异常
        var missingId = R.id.fragment_shop_refresh
        val refreshLayout = ViewFinder.findChildViewById(missingId, root) as SmartRefreshLayout?
        if (refreshLayout != null) {
            missingId = R.id.grid
            val grid = ViewFinder.findChildViewById(missingId, root) as RecyclerView?
            if (grid != null) {
                missingId = R.id.line
                val line = ViewFinder.findChildViewById(missingId, root) as View?
                if (line != null) {
                    missingId = R.id.load
                    val load = ViewFinder.findChildViewById(missingId, root) as ImageView?
                    if (load != null) {
                        val views = root as RelativeLayout
                        val binding = ZanCircleBinding(views, refreshLayout, grid, line, load, 15)
                        this.binding = binding
                        // showLeftIcon may return null, in which case no left-icon listener is
                        // set; codes 0 to 3 are passed to FineGoodsClickListener to tell the
                        // actions apart.
                        showLeftIcon()?.setOnClickListener(FineGoodsClickListener(this, 0))
                        // After the search bar, the refresh layout gets load-more enabled and
                        // PageRefreshListener for both refresh and load-more. The grid gets 10 dp
                        // spacing and a StaggeredGridLayoutManager with 2 columns and orientation
                        // 1, which is VERTICAL.
                        showSearchBar(FineGoodsClickListener(this, 1), FineGoodsClickListener(this, 2), FineGoodsClickListener(this, 3))

                        (this.binding!!.callback as SmartRefreshLayout).setEnableLoadMore(true)
                        (this.binding!!.primary as RecyclerView).addItemDecoration(SpacingItemDecoration(DeviceUtils.dpToPx(10, getActivity()), 1))
                        (this.binding!!.primary as RecyclerView).layoutManager = StaggeredGridLayoutManager(2, 1)
                        (this.binding!!.primary as RecyclerView).adapter = this.proAdapter
                        (this.binding!!.callback as SmartRefreshLayout).setOnRefreshLoadMoreListener(PageRefreshListener(this, 12))
                        initLoadImg(this.binding!!.secondary as ImageView)
                        // pageIndex is reset to 1 on every view creation, before loadGoods is
                        // called.
                        pageIndex = 1
                        loadGoods()

                        // EdgeBar gets the root as container and content, and the refresh layout
                        // as its last argument.
                        EdgeBar.setupWithRoot(requireActivity(), EdgeBarConfig(true, false, binding.context as RelativeLayout, false), binding.context as RelativeLayout, binding.context as RelativeLayout, binding.callback as SmartRefreshLayout)

                        return binding.context as RelativeLayout
                    }
                }
            }
        }
        // missingId holds the last ID looked up, so the message names the first missing view, in
        // the order refresh layout, grid, line, load.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    /**
     * Each call launches a new coroutine in the fragment's lifecycleScope, which is cancelled when
     * the fragment is destroyed, not when only its view is destroyed.
     */
    fun loadGoods() { lifecycleScope.launch {
        FineGoodsPageLoader(this@FineGoodsFragment).load() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.binding = null
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // For request code 2020, the search page opens only if CAMERA is granted now (0 is
        // PERMISSION_GRANTED). The current permission state is checked rather than grantResults,
        // and a denial does nothing.
        if (requestCode == 2020 && PermissionChecker.checkSelfPermission(mContext, "android.permission.CAMERA") == 0) {
            startActivity(Intent(mActivity, JYSearchActivityV2::class.java))
        }
    }

    companion object {
        @JvmStatic
        fun openSearch(fragment: FineGoodsFragment) {
            fragment.startActivity(Intent(fragment.mActivity, JYSearchActivityV2::class.java))
        }

        /** 打开搜索页，不使用切换动画 */
        @JvmStatic
        fun openSearchWithTransition(fragment: FineGoodsFragment) {
            // When the activity is null the whole call is skipped, so no search page opens.
            val activity = fragment.mActivity
            if (activity != null) {
                fragment.startActivity(Intent(activity, JYSearchActivityV2::class.java))
                activity.overridePendingTransition(0, 0)
            }
        }

        @JvmStatic
        fun openSearchDirect(fragment: FineGoodsFragment) {
            fragment.startActivity(Intent(fragment.mActivity, JYSearchActivityV2::class.java))
        }
    }
}
