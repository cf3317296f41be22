/*
 * Routes user input on the video selection screen: banner taps, grid span sizes, taps on list item
 * children, and pull-to-refresh. It keeps no state of its own and reads the fragment's adapter
 * data, bindings and view model on each call. A refresh runs the suspend video selection request
 * in the fragment's lifecycle scope. It then closes the refresh indicator and loading image, loads
 * the banner list into the header banner, and rebuilds the list through buildItems. A child tap
 * opens the floor model only when both the item type and the tapped view id match, and the floor
 * url is present.
 */
package com.eldetra.app.jf.fragment.videoSelection

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import banner.BannerClickListener
import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.VideoSelectionMultiBean
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.net.AdvStatisticService
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import app.util.DeepLinkRouter
import app.util.CommonUtils

class VideoSelectionClickListener(private val fragment: JYVideoSelectionFragment) :
    BaseQuickAdapter.SpanSizeLookup, OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener,
    BannerClickListener {
    /**
     * Taps on a position past the end of the banner data, or with null data, do nothing.
     */
    override fun onBannerClick(position: Int, v: View?) {
        val banner = fragment.headerBinding!!.contentRow as NineOneCommonBanner
        val dataList = banner.getData()
        if (dataList != null && dataList.size > position) {
            val adModel = dataList[position]
            // Placeholder entries (flagged, or with a nonzero default image resource) and entries
            // with no type are not links, so the tap ends here.
            if (adModel.isPlaceholderImage || adModel.defaultImageRes != 0) {
                return
            }
            if (adModel.type.isNullOrEmpty()) {
                return
            }
            DeepLinkRouter.openLink(
                v!!.context,
                adModel.ams_id,
                "",
                adModel.type,
                adModel.url_id,
                adModel.url,
                adModel.title
            )
        }
    }

    /**
     * Uses the bean's specSize unless it is -1 or missing; then the item takes 6 spans. For
     * example, specSize 3 gives 3, and a position past the end of the data gives 6.
     */
    override fun getSpanSize(manager: GridLayoutManager, position: Int): Int {
        val dataList = fragment.mAdapter.data
        val bean = dataList.getOrNull(position) as VideoSelectionMultiBean?
        return bean?.specSize?.takeIf { it != -1 } ?: 6
    }


    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // Items that are not VideoSelectionMultiBean are ignored.
        val bean = adapter.getItem(position) as? VideoSelectionMultiBean ?: return
        val viewItemType = bean.itemType
        val floorModel = bean.floorModel
        // True when there is no floor model, or its url is null or empty; every branch below then
        // does nothing.
        val linkEmpty = floorModel?.url.isNullOrEmpty()
        // Each branch needs a matching item type and view id; any other pairing falls through with
        // no action. Only type 34 passes a non-empty label to openFloorModel.
        when {
            viewItemType == 16 && view.id == R.id.item_multi_video_selection_broad_rfl_container -> {
                if (!linkEmpty) {
                    JYVideoSelectionFragment.openFloorModel(
                        view,
                        bean,
                        ""
                    )
                }
            }

            viewItemType == 34 && view.id == R.id.video_selection_rfl_container -> {
                if (!linkEmpty) {
                    JYVideoSelectionFragment.openFloorModel(
                        view,
                        bean,
                        "视频选货-爆款商家"
                    )
                }
            }

            viewItemType == 18 && view.id == R.id.item_multi_video_selection_shop_goods_rfl_container -> {
                if (!linkEmpty) {
                    JYVideoSelectionFragment.openFloorModel(
                        view,
                        bean,
                        ""
                    )
                }
            }

            viewItemType == 50 && view.id == R.id.video_selection_storage_container -> {
                if (!linkEmpty) {
                    JYVideoSelectionFragment.openFloorModel(
                        view,
                        bean,
                        ""
                    )
                }
            }
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        fragment.showLoadImg()
        // Runs in the fragment's lifecycle scope, so the request is cancelled when that lifecycle
        // is destroyed.
        fragment.lifecycleScope.launch {
            try {
                val ads = fragment.viewModel as AdvStatisticService
                val response = ads.videoSelectionSuspend()
                // The indicator and loading image are closed before the response is applied, on
                // success and on failure alike.
                if (fragment.binding!!.refreshLayout.isRefreshing()) {
                    fragment.binding!!.refreshLayout.finishRefresh()
                }
                fragment.dismissLoadImg()
                // A response without data leaves the current banner and list as they are.
                if (response.data != null) {
                    val datas = response.data!!
                    val banners = datas.banner
                    // With no header binding or no banner list, the banner update is skipped, but
                    // the items are still rebuilt.
                    if (fragment.headerBinding != null && banners != null) {
                        (fragment.headerBinding!!.contentRow as NineOneCommonBanner).apply {
                            setBannerData(banners)
                            // Resets the banner to its first page after new data is set.
                            setCurrentItem(0)
                        }
                    }
                    JYVideoSelectionFragment.buildItems(fragment, datas)
                }
            } catch (e: CancellationException) {
                // The screen is gone (its view with it): nothing is left to close or tell
                throw e
            } catch (e: Exception) {
                // Any other failure closes the indicators and shows a toast instead of being
                // rethrown.
                fragment.dismissLoadImg()
                if (fragment.binding!!.refreshLayout.isRefreshing()) {
                    fragment.binding!!.refreshLayout.finishRefresh()
                }
                CommonUtils.showToast("网络状态不佳,请稍后再试")
            }
        }
    }

}
