/*
 * Shows a paged list of material news under a banner header, with pull-to-refresh and load-more.
 * getLayout binds the root views into mBinding, and onCreate uses them to build the adapter, the
 * header banner and the listeners, then starts loadMaterialNews in lifecycleScope. Each
 * loadMaterialNews call fetches the page after `page`, replacing the list on page 0 and appending
 * otherwise, and it advances `page` only when news arrived. The isLoading flag keeps overlapping
 * refresh and load-more calls from fetching at once.
 */
package com.eldetra.app.jf.packaging.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding2.SmartRefreshBinding
import app.shop.banner.BannerImageDelegate
import app.util.CommonUtils
import app.util3.DeviceUtils
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.BaseKotlinActivity
import com.eldetra.app.jf.bean.MaterialNewsBean
import com.eldetra.app.jf.fragment.ServiceFactory
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.net.GoodsDetailService
import com.eldetra.app.jf.packaging.adapter.MaterialNewsAdapter
import com.eldetra.app.jf.widgets.JYTitleBar
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner
import com.blankj.utilcode.util.ScreenUtils
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch

class JYMaterialPackageNewsActivity: BaseKotlinActivity(),View.OnClickListener{

    /**
     * Assigned only in getLayout; onCreate, getBottomInsetView and getReturnView all read it, so
     * they need getLayout to have run first.
     */
    lateinit var mBinding:SmartRefreshBinding
    lateinit var mHeadBinding:MaterialNewsHeaderBinding
    lateinit var mAdapter: MaterialNewsAdapter
    private val goodsDetailService by lazy { com.eldetra.app.jf.packaging.activity.ServiceFactory(0).invoke() as GoodsDetailService }
    /**
     * Zero-based count of pages already shown; while it is 0 the next response replaces the list
     * instead of appending.
     */
    var page = 0

    var isLoading = false

    /**
     * A call made while another load is running returns at once, so it is dropped, not queued.
     */
    suspend fun loadMaterialNews() {
        if(isLoading){
            return
        }
        isLoading = true

        try {

            // Page size goes out as the string "20"; the checks below use the same 20 to decide
            // whether more pages remain. The server page is 1-based: page 0 requests page 1.
            val result = goodsDetailService.materialNewsListSuspend("20",page + 1)
            isLoading = false
            var resultData: MaterialNewsBean? = result.data

            // The old rows are cleared before any branch below, so an empty or null first page
            // leaves an empty list with only the empty view showing.
            if(page == 0){
                mAdapter.data.clear()
            }

            if(mBinding.refreshLayout.state == RefreshState.Refreshing){
                mBinding.refreshLayout.finishRefresh()
            }
            dismissRefreshImage()


            if(resultData != null){
                // With no banner items the header falls back to one placeholder ADModel with the
                // default drawable, matching what onCreate shows before the first response.
                if(resultData.banner != null && resultData.banner.size > 0){
                    mHeadBinding.banner.setData(resultData.banner)
                }else{
                    val banners = ArrayList<ADModel>()
                    banners.add(ADModel().apply {
                        defaultImageRes = R.drawable.main_tab_main_banner_default_img
                        isPlaceholderImage = true
                    })
                    mHeadBinding.banner.setData(banners)
                }

                if(resultData.news != null && resultData.news.size > 0){

                    if(page == 0){
                        mAdapter.setNewData(resultData.news)
                        if(mAdapter.emptyView != null && mAdapter.emptyView.visibility == View.VISIBLE){
                            mAdapter.emptyView?.visibility = View.GONE;
                        }

                        mAdapter.setEnableLoadMore(true)
                    }else{
                        mAdapter.addData(resultData.news)
                        // A page shorter than 20 ends paging. loadMoreEnd gets true only while the
                        // list holds fewer than 20 rows: if 8 rows are followed by 3, it gets
                        // true; if 20 rows are followed by 5, giving 25, it gets false.
                        if(resultData.news.size < 20){
                            mAdapter.setEnableLoadMore(false)
                            mAdapter.loadMoreEnd(if(mAdapter.data.size >= 20) false else true)
                        }else{
                            mAdapter.loadMoreComplete()
                        }

                    }

                    // Advanced only after a non-empty news list, so an empty, null or failed load
                    // leaves the same page to be requested next time.
                    page ++

                }else{
                    // No news on the first page shows the empty view; on either page load-more is
                    // switched off.
                    if(page == 0){
                        if(mAdapter.emptyView != null){
                            mAdapter.emptyView.setVisibility(View.VISIBLE)
                        }
                    }


                    mAdapter.setEnableLoadMore(false)
                    mAdapter.loadMoreEnd(true)
                }

            }else{
                // A null data payload is treated like an empty page, but on later pages load-more
                // is ended without being disabled.
                if (page == 0) {

                    if(mAdapter.emptyView != null){
                        mAdapter.emptyView.setVisibility(View.VISIBLE)
                    }

                    mAdapter.setEnableLoadMore(false)
                    mAdapter.loadMoreEnd(true)

                } else {
                    mAdapter.loadMoreEnd(true)
                }

            }

        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled coroutine stops as cancelled, not reported
            // through the network-failure toast below.
            throw e
        } catch ( e:Exception) {
            if (this::mBinding.isInitialized) {
                // Called whatever the refresh state, unlike the success path, which checks for
                // Refreshing first.
                mBinding.refreshLayout.finishRefresh()
            }
            isLoading = false
            // On the first page a failure disables load-more; on later pages loadMoreFail allows a
            // retry of the same page, since page was not advanced.
            if (page == 0) {
                mAdapter.setEnableLoadMore(false)
            } else {
                mAdapter.loadMoreFail()
            }
            dismissRefreshImage()
            CommonUtils.showFormattedToastAlt("网络状态不佳,请稍后再试")
        }
    }

    companion object {
        private val ZERO = 0
    }

    override fun getBottomInsetView(): View {
        return mBinding.refreshLayout
    }

    override fun onClick(v: View) {
        when(v.id){
            R.id.iv_titleBar_left_img -> this.onBackPressedDispatcher.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        mAdapter = MaterialNewsAdapter()
        mAdapter.isFirstOnly(true)
        mAdapter.setOnItemChildClickListener(PackagingAdapterHandler(0))
        // Load-more is tied to listRecycler; this listener, the item-click listener, the refresh
        // listener and the banner-click listener are separate MaterialPackageNewsListener
        // instances, each given this activity.
        mAdapter.setOnLoadMoreListener(MaterialPackageNewsListener(this),mBinding.listRecycler)
        mBinding.listRecycler.setAdapter(mAdapter)
        mBinding.listRecycler.isNestedScrollingEnabled = false
        mBinding.listRecycler.layoutManager = LinearLayoutManager(this)
        // The empty view is created here but hidden just below, and it is shown again only when a
        // first-page load finds no news.
        mAdapter.setEmptyView(R.layout.item_material_package_publish_history_empty_view,mBinding.listRecycler)
        mAdapter.emptyView?.findViewById<TextView>(R.id.noData)?.setText("暂无数据噢~")

        // The header is inflated without a parent, and its root must be a LinearLayout for the
        // cast into MaterialNewsHeaderBinding to succeed.
        val header = layoutInflater.inflate(R.layout.item_material_package_news_adapter_header, null, false)
        val bannerId = R.id.material_package_news_header_top_banner
        val banner = ViewBindings.findChildViewById<NineOneCommonBanner>(header, bannerId)
        if (banner == null) {
            val resourceName = header.resources.getResourceName(bannerId)
            throw NullPointerException("Missing required view with ID: " + resourceName)
        }
        mHeadBinding = MaterialNewsHeaderBinding(header as LinearLayout, banner)

        mAdapter.setHeaderView(header)
        mAdapter.setHeaderAndEmpty(true)

        mAdapter.emptyView?.visibility = View.GONE

        mAdapter.setOnItemClickListener(MaterialPackageNewsListener(this))

        mBinding.titleBar.setLeftImageViewOnClickListener(this)
        mBinding.refreshLayout.setOnRefreshListener(MaterialPackageNewsListener(this))

        // 根据屏幕的宽度来设置轮播图的大小
        val bannerLayoutParams = mHeadBinding.banner.getLayoutParams()
        if(bannerLayoutParams != null){
            // Width is the screen width less 20dp, and height keeps a 355:150 ratio with integer
            // division. For example, on a 1080px screen at density 3: 1080 − 60 = 1020, and
            // 1020*150/355 = 430.
            bannerLayoutParams.width = ScreenUtils.getScreenWidth() - DeviceUtils.dpToPx(2*10,this)
            bannerLayoutParams.height = bannerLayoutParams.width*150/355
            mHeadBinding.banner.layoutParams = bannerLayoutParams
        }

        // A placeholder banner is shown until the first response supplies real items or the same
        // placeholder again.
        val banners = ArrayList<ADModel>()
        banners.add(ADModel().apply {
            defaultImageRes = R.drawable.main_tab_main_banner_default_img
            isPlaceholderImage = true
        })
        mHeadBinding.banner.apply {
            e?.visibility = View.GONE

            // The banner sets itself up with its first data (refreshData below).

            h.k().a = 4000
            setImageLoader(BannerImageDelegate(2,R.drawable.main_tab_main_banner_default_img))
            setOnBannerClickListener(MaterialPackageNewsListener(this@JYMaterialPackageNewsActivity))
            refreshData(banners)
        }

        // Running in lifecycleScope ties the first load to the activity lifecycle, which is the
        // path where the CancellationException is rethrown.
        lifecycleScope.launch {
            loadMaterialNews()
        }

    }

    override fun getLayout(): View {
        val view = layoutInflater.inflate(R.layout.activity_material_package_news, null, false)
        // id always holds the view being looked up, so the exception below names the first view
        // that was not found.
        var id = R.id.material_package_news_refreshLayout
        val refreshLayout = ViewBindings.findChildViewById<SmartRefreshLayout>(view, id)
        if (refreshLayout != null) {
            id = R.id.material_package_news_rv_detail
            val listRecycler = ViewBindings.findChildViewById<RecyclerView>(view, id)
            if (listRecycler != null) {
                id = R.id.material_package_news_titleBar
                val titleBar = ViewBindings.findChildViewById<JYTitleBar>(view, id)
                if (titleBar != null) {
                    // The root is cast to LinearLayout. mBinding is assigned only once all three
                    // views exist.
                    val binding = SmartRefreshBinding(view as LinearLayout, refreshLayout, listRecycler, titleBar)
                    mBinding = binding
                    return view
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun getReturnView(): JYTitleBar {
        // Returns the title bar from mBinding, so it is valid only after getLayout has run.
        return mBinding.titleBar
    }

}
