/*
 * Handles the sketch detail screen's banner taps and pull-to-refresh. A tap looks up the tapped
 * banner item and, if it is a real linkable entry, passes it to DeepLinkRouter. A refresh shows
 * the activity's refresh image, then reloads the detail for the current picture id in the
 * activity's lifecycle scope. On success or failure it removes that image and ends the
 * SmartRefreshLayout refresh, then shows the detail or a toast.
 */
package com.eldetra.app.jf.activity.roughSketch.activity

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.lifecycleScope
import banner.BannerClickListener
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import kotlinx.coroutines.launch
import app.util.CommonUtils
import app.util.DeepLinkRouter

class DetailBannerRefreshListener(val activity: RoughSketchDetailActivity) :
    OnRefreshListener, BannerClickListener {

    override fun onBannerClick(position: Int, view: View) {
        val dataList = (activity.mBinding.commonBanner as NineOneCommonBanner).data
        // Positions past the end of the banner's current data are ignored, so a tap on a stale
        // position does nothing.
        if (dataList != null && dataList.size > position) {
            val model = dataList[position]
            // Placeholder items and items backed by a local default image resource are not routed,
            // and neither is an item with no type.
            if (!model.isPlaceholderImage() && model.defaultImageRes == 0) {
                if (model.type.isNullOrEmpty()) {
                    return
                }
                DeepLinkRouter.openLink(
                    view.context,
                    model.ams_id, "",
                    model.type, model.url_id, model.url, model.title ?: ""
                )
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // The id is read before the coroutine starts, so the request uses the picture shown when
        // the refresh began.
        val pictureIdTemp = activity.pictureId
        activity.addRefreshImage()
        activity.lifecycleScope.launch {
            try {
                val response = activity.pictureServiceLazy.value.getRoughSketchDetailSuspend(pictureIdTemp)
                activity.dismissRefreshImage()
                if ((activity.mBinding.refreshLayout as SmartRefreshLayout).isRefreshing()) {
                    (activity.mBinding.refreshLayout as SmartRefreshLayout).finishRefresh()
                }
                val detail = response.data
                if (detail != null) {
                    activity.showSketchDetail(detail)
                } else if (!TextUtils.isEmpty(response.msg)) {
                    CommonUtils.showFormattedToastAlt(response.msg!!)
                }
            } catch (e: Exception) {
                activity.dismissRefreshImage()
                if ((activity.mBinding.refreshLayout as SmartRefreshLayout).isRefreshing()) {
                    (activity.mBinding.refreshLayout as SmartRefreshLayout).finishRefresh()
                }
                if (!TextUtils.isEmpty(e.message)) {
                    CommonUtils.showFormattedToastAlt(e.message!!)
                }
            }
        };
    }
}
