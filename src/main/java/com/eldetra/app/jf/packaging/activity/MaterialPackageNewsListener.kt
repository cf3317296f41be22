/*
 * Routes the news screen's list, pull-to-refresh, load-more and banner events back into the owning
 * activity. Item clicks open a web page built from the news id and the account's appid. Refresh
 * and load-more both start activity.loadMaterialNews in the activity's lifecycleScope. They share
 * the activity's page and isLoading fields, and refresh resets page to 0 before loading. Banner
 * clicks look up the banner's own data list and hand the chosen entry to DeepLinkRouter.
 */
package com.eldetra.app.jf.packaging.activity

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.activity.webh5.JYWebH5Activity
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.model.MianliaoNewsModel
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import banner.BannerClickListener
import app.util.DeepLinkRouter
import kotlinx.coroutines.launch

class MaterialPackageNewsListener constructor(
    val activity: JYMaterialPackageNewsActivity
) : BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, OnRefreshListener,
    BannerClickListener {
    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item = activity.mAdapter.getItem(position)
        // Any item that is not a MianliaoNewsModel becomes null, so the click is ignored, as it is
        // when the id is empty.
        val model = if (item is MianliaoNewsModel) item else null
        if (model != null && !TextUtils.isEmpty(model.getId()))
            JYWebH5Activity.startPage(
                view.context,
                "", String.format(
                    "https://www.shop.example/default.php?act=news_detail&id=%s&uid=%s",
                    model.getId(),
                    (JFApplication.getInstance().getAccount()?.appid ?: "")
                ), 0,false
            )
    }

    override fun onLoadMoreRequested() {
        // Runs only when nothing is loading and page is above 0, so it does nothing while page
        // still holds the 0 that onRefresh sets.
        if (!activity.isLoading && activity.page > 0) {
            activity.isLoading = false
            activity.lifecycleScope.launch {
                activity.loadMaterialNews()
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        activity.isLoading = false
        // Page is reset before the launch so that loadMaterialNews sees 0 when it starts.
        activity.page = 0
        activity.lifecycleScope.launch {
            activity.loadMaterialNews()
        }
    }

    override fun onBannerClick(position: Int, view: View?) {
        val bannerList: List<ADModel>? =
            (activity.mHeadBinding.banner as NineOneCommonBanner).getData()
        // A position at or past the end of the banner data, or a null list, returns without
        // routing.
        if (bannerList == null || bannerList.size <= position) return
        val adModel = bannerList[position]
        // Placeholder entries and entries showing a default image resource are not clickable.
        if (adModel.isPlaceholderImage() || adModel.getDefaultImageRes() != 0) return
        DeepLinkRouter.openLink(
            (activity.mHeadBinding.banner as NineOneCommonBanner).getContext(),
            adModel.getAms_id(),
            "",
            adModel.getType(),
            adModel.getUrl_id(),
            adModel.getUrl(),
            adModel.getTitle()
        )
    }
}
