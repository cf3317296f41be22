/*
 * Handles banner taps, grid span sizes and pull-to-refresh for JYPhase3MarketActivity. A banner
 * tap opens the tapped ADModel's link, span sizes follow each adapter item's type, and a refresh
 * runs LoadMarketCoroutine again in the activity's lifecycle scope.
 */
package com.eldetra.app.jf.activity

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import com.eldetra.app.jf.bean.JYPhase3Bean
import com.eldetra.app.jf.model.ADModel
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import banner.BannerClickListener
import app.util.DeepLinkRouter
import kotlinx.coroutines.launch

class Phase3MarketListener(val activity: JYPhase3MarketActivity) :
    OnRefreshListener,
    BaseQuickAdapter.SpanSizeLookup, BannerClickListener {

    /**
     * 市场轮播图的点击
     *
     * @param position     position
     * @param view         view
     */
    override fun onBannerClick(position: Int, view: View) {
        val data = activity.banner?.getData()
        if (data == null || position >= data.size) {
            return
        }
        val adModel = data[position] as ADModel
        // Skips the placeholder that LoadMarketCoroutine builds when no banners arrive, since it
        // sets both of these flags.
        if (adModel.isPlaceholderImage() || adModel.getDefaultImageRes() != 0) {
            return
        }
        DeepLinkRouter.openLink(
            view.context,
            adModel.getAms_id(),
            "实体批发轮播",
            adModel.getType(),
            adModel.getUrl_id(),
            adModel.getUrl(),
            adModel.getTitle().orEmpty()
        )
    }


    /**
     * 设置GridLayoutManager的占用格子数
     *
     * @return 放回格子数
     */
    override fun getSpanSize(gridLayoutManager: GridLayoutManager?, position: Int): Int {
        // ITEM_TITLE, ITEM_GRID_1_MERCHANTS and ITEM_NEWS take 6 spans and ITEM_GRID_2_MERCHANTS
        // takes 3, so two of those fill the width of one title. Every other type takes 1.
        val jyPhase3Bean = activity.mAdapter.data[position] as JYPhase3Bean
        val itemType = jyPhase3Bean.getItemType()
        when (itemType) {
            JYPhase3Bean.ITEM_TITLE -> return 6
            JYPhase3Bean.ITEM_GRID_2_MERCHANTS -> return 3
            JYPhase3Bean.ITEM_GRID_1_MERCHANTS, JYPhase3Bean.ITEM_NEWS -> return 6

            else -> return 1
        }
    }


    override fun onRefresh(refreshLayout: RefreshLayout) {
        // lifecycleScope cancels this load when the activity is destroyed.
        activity.lifecycleScope.launch {
            LoadMarketCoroutine.loadMarketCoroutine(activity)
        }
    }
}
