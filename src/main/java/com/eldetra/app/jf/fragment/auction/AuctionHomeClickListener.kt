/*
 * Sends the auction home screen's list taps, load-more requests, pull-to-refresh and banner taps
 * back into JYAuctionHomeFragment. Load-more and refresh share the fragment's isLoading flag and
 * pageIndex, so only one page request is started at a time. Refresh also restarts the banner load
 * on the host activity.
 */
package com.eldetra.app.jf.fragment.auction

import com.eldetra.app.jf.activity.auction.AuctionBannerLoadCoroutine
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.eldetra.app.jf.activity.auction.JYAuctionActivity
import com.eldetra.app.jf.model.ADModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

import banner.BannerClickListener
import app.util.DeepLinkRouter

import kotlinx.coroutines.launch

class AuctionHomeClickListener(val fragment: JYAuctionHomeFragment) : BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.RequestLoadMoreListener,
        OnRefreshListener, BannerClickListener {

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        JYAuctionHomeFragment.onItemClick(fragment, position)
    }

    override fun onLoadMoreRequested() {
        // A load-more that arrives while a request is running is dropped, not queued.
        if (!fragment.isLoading) {
            fragment.isLoading = true
            fragment.loadAuctions(fragment.pageIndex, fragment.filterType, fragment.keyword)
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        (fragment.activity as? JYAuctionActivity)?.apply {
            // Banners are reloaded only when the host is a JYAuctionActivity, and this happens
            // even if the list reload below is skipped.
            lifecycleScope.launch {
                AuctionBannerLoadCoroutine(this@apply)
            }
        }
        // If a load is already running, the refresh spinner is closed at once and no second
        // request is made.
        if (!fragment.isLoading) {
            fragment.isLoading = true
            // Load-more is disabled while the list restarts from page 0, so scrolling cannot
            // request a later page during the reload.
            fragment.adapter.setEnableLoadMore(false)
            fragment.pageIndex = 0
            fragment.loadAuctions(fragment.pageIndex, fragment.filterType, fragment.keyword)
        } else {
            (fragment.refreshLayout as SmartRefreshLayout).finishRefresh()
        }
    }

    override fun onBannerClick(position: Int, view: View) {
        val list = fragment.banner.data ?: return
        // Positions at or past the end of the banner data are ignored.
        position.takeIf { it < list.size }?.apply {
            val model = list[this] as ADModel
            // Placeholder banners and those with a nonzero defaultImageRes open no link.
            model.takeIf { !it.isPlaceholderImage }
                    ?.apply {
                        if (this.defaultImageRes == 0) {
                            DeepLinkRouter.openLink(fragment.banner.context, ams_id, "",
                                    type, url_id, url, title)
                        }
                    }
        }
    }
}
