/*
 * Routes user input on the group buying main screen. A banner tap opens that banner's link, and a
 * tap on a goods row or its buy button opens the goods detail page. Pull-to-refresh and load-more
 * both call the activity's loadList. Paging state lives on the activity: refresh resets pageNo to
 * 1, and load-more passes the current pageNo unchanged.
 */
package com.eldetra.app.jf.groupbuying

import android.view.View
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.GroupBuyingGoods
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.product.GoodsDetailActivity
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhpan.bannerview.BannerViewPager
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import banner.BannerClickListener
import app.util.CommonUtils
import app.util.DeepLinkRouter

/**
 * 拼团商品主页面事件监听器。
 * 负责轮播图点击、商品列表点击、下拉刷新和分页加载。
 */
class GroupBuyingMainListener(
    private val activity: GroupBuyingMainActivity,
) : BaseQuickAdapter.OnItemClickListener,
    BaseQuickAdapter.OnItemChildClickListener,
    BaseQuickAdapter.RequestLoadMoreListener,
    BannerClickListener,
    OnRefreshListener {

    override fun onBannerClick(bannerIndex: Int, bannerView: View?) {
        val banners = (activity.binding.bannerViewPager as BannerViewPager<*>).getData()
        // Returns early for an empty banner list or an index past its end. For example, with 3
        // banners an index of 3 is ignored.
        if (banners == null || banners.isEmpty() || ((activity.binding.bannerViewPager as BannerViewPager<*>).getData().size <= bannerIndex)) return
        val adModel = (activity.binding.bannerViewPager as BannerViewPager<*>).getData().get(bannerIndex) as ADModel
        // Placeholder banners, banners with a default image resource, and taps with no view or
        // context do not navigate.
        if (adModel.isPlaceholderImage() || adModel.getDefaultImageRes() != 0 || bannerView == null || bannerView.getContext() == null) return
        DeepLinkRouter.openLink(
            bannerView.getContext(),
            adModel.getAms_id(),
            "",
            adModel.getType(),
            adModel.getUrl_id(),
            adModel.getUrl(),
            adModel.getTitle()
        )
    }

    override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val adapterItem = adapter.getItem(position)
        if (adapterItem == null) return
        val id: Int = view.getId()
        // Only the buy button among the child views reacts; clicks on other child views are
        // ignored.
        if (id == R.id.group_buying_adapter_btn_buy) {
            val groupBuyingGoods = adapterItem as GroupBuyingGoods
            // A null or blank goodsId stops navigation, because the detail page is opened by that
            // id.
            if (groupBuyingGoods.goodsId == null || groupBuyingGoods.goodsId.isBlank()) return
            GoodsDetailActivity.openGoodsDetailActivity(
                activity,
                groupBuyingGoods.goodsId,
                ""
            )
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val adapterItem = adapter.getItem(position)
        if (adapterItem == null) return
        val groupBuyingGoods = adapterItem as GroupBuyingGoods
        if (groupBuyingGoods.goodsId == null || groupBuyingGoods.goodsId.isBlank()) return
        GoodsDetailActivity.openGoodsDetailActivity(
            activity,
            groupBuyingGoods.goodsId,
            ""
        )
    }

    override fun onLoadMoreRequested() {
        // Load-more is skipped while a refresh is running, while the empty view is shown, or while
        // the activity reports a load in progress, so the same page is not requested twice.
        if ((activity.binding.swipe as SmartRefreshLayout).isRefreshing() || activity.binding.emptyView.getVisibility() == View.VISIBLE || activity.isLoading) return
        CommonUtils.logDebugArgs("GroupBuyingMainActivity", "")
        activity.loadList(activity.pageNo, activity.getStatusType(), activity.keyword)
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        CommonUtils.logDebugArgs("GroupBuyingMainActivity", "触发下拉刷新")
        // Resets to the first page before loading, so the refreshed list starts again from page 1.
        activity.pageNo = 1
        activity.loadList(activity.pageNo, activity.getStatusType(), activity.keyword)
    }
}
