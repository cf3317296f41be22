/*
 * Handles user events on the packaging home screen for MaterialPackagingHomeActivity: banner taps,
 * clicks on whole list items, clicks on their child views, and pull-to-refresh. The click handlers
 * look up the tapped model and return early on missing or unusable data. Otherwise they route
 * through DeepLinkRouter.openLink, using the header banner's context and a fixed source label.
 * onRefresh uses the activity's hasRequestedData flag and its loading dialog to decide when to
 * launch loadPackageData on the activity's lifecycleScope.
 */
package com.eldetra.app.jf.packaging.activity

import android.text.TextUtils
import android.view.View

import androidx.lifecycle.lifecycleScope

import com.eldetra.app.jf.R
import com.eldetra.app.jf.bean.JYMaterialPackageMultiItem
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner
import com.chad.library.adapter.base.BaseQuickAdapter

import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import banner.BannerClickListener
import kotlinx.coroutines.launch
import app.util.DeepLinkRouter

class MaterialPackagingHomeListener(
    @JvmField val activity: MaterialPackagingHomeActivity
) : BannerClickListener,
    BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, OnRefreshListener {

    override fun onBannerClick(
        pos: Int,
        view: View
    ) {
        // banner 被点击，按广告配置跳转
        val ccBanner = activity.headBinding!!.banner as NineOneCommonBanner
        val list = ccBanner.data
        // Returns when the banner has no data or pos lies past its end; for example, with three
        // items, pos 3 meets size <= pos.
        if (list == null || list.size <= pos) return
        val model = list[pos]
        // Placeholder entries and entries with a local default image resource do nothing when
        // tapped, and an empty type leaves nothing to route on.
        if (model.isPlaceholderImage || model.defaultImageRes != 0) return
        if (TextUtils.isEmpty(model.type)) return
        val cBanner = activity.headBinding!!.banner as NineOneCommonBanner
        DeepLinkRouter.openLink(
            cBanner.context,
            model.ams_id,
            "辅料包装首页banner",
            model.type,
            model.url_id,
            model.url,
            model.title
        )
    }

    override fun onItemChildClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        // A null item or any item that is not a JYMaterialPackageMultiItem fails the safe cast and
        // is ignored.
        val item: JYMaterialPackageMultiItem =
            adapter.getItem(position) as? JYMaterialPackageMultiItem ?: return

        when (item.itemType) {
            // Only item type 19 reacts to child clicks, and the clicked view id picks which link
            // of its source list is opened.
            19 -> {
                if (item.getmSourceList() == null) return
                val clickId = view.id
                // The main area of both the single and double layouts opens the source list entry
                // itself, together with its ams_id.
                if (clickId == R.id.rfl_new_material_package_adapter_source_factory_single ||
                    clickId == R.id.rfl_new_material_package_adapter_source_factory_double
                ) {
                    val bean = item.getmSourceList()
                    val cBanner = activity.headBinding!!.banner as NineOneCommonBanner
                    DeepLinkRouter.openLink(
                        cBanner.context,
                        bean.ams_id,
                        "辅料源头和包装源头工厂",
                        bean.type,
                        bean.url_id,
                        bean.url,
                        bean.title
                    )
                } else if (clickId == R.id.rfl_new_material_package_adapter_source_factory_right_top_single ||
                    clickId == R.id.rfl_new_material_package_adapter_source_factory_left_top_bottom
                ) {
                    // The top image opens the first small_img entry, and an empty string is passed
                    // in the ams_id position.
                    val imgList = item.getmSourceList().small_img
                    if (imgList == null || imgList.isEmpty()) return
                    val bean = imgList[0]
                    val cBanner = activity.headBinding!!.banner as NineOneCommonBanner
                    DeepLinkRouter.openLink(
                        cBanner.context,
                        "",
                        "辅料源头和包装源头工厂",
                        bean.type,
                        bean.url_id,
                        bean.url,
                        bean.title
                    )
                } else if (clickId == R.id.rfl_new_material_package_adapter_source_factory_right_bottom_single ||
                    clickId == R.id.rfl_new_material_package_adapter_source_factory_left_bottom_double
                ) {
                    val imgList = item.getmSourceList().small_img
                    // The bottom image needs at least two entries; a list of one returns here
                    // because size <= 1.
                    if (imgList == null || imgList.isEmpty() || imgList.size <= 1) return
                    val bean = imgList[1]
                    val cBanner = activity.headBinding!!.banner as NineOneCommonBanner
                    DeepLinkRouter.openLink(
                        cBanner.context,
                        "",
                        "辅料源头和包装源头工厂",
                        bean.type,
                        bean.url_id,
                        bean.url,
                        bean.title
                    )
                }
            }
            else -> {}
        }
    }

    override fun onItemClick(
        adapter: BaseQuickAdapter<*, *>,
        view: View,
        position: Int
    ) {
        val item: JYMaterialPackageMultiItem =
            adapter.getItem(position) as? JYMaterialPackageMultiItem ?: return

        when (item.itemType) {
            // Whole-item clicks act only on type 18, and only when the clicked view is the super
            // factory container.
            18 -> {
                if (item.getmSourceList() == null) return
                val clickId = view.id
                if (clickId == R.id.item_material_package_super_factory_fl) {
                    val bean = item.getmSourceList()
                    val cBanner = activity.headBinding!!.banner as NineOneCommonBanner
                    DeepLinkRouter.openLink(
                        cBanner.context,
                        bean.ams_id,
                        "辅料包装超级工厂",
                        bean.type,
                        bean.url_id,
                        bean.url,
                        bean.title
                    )
                }
            }
            else -> {}
        }
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        // A visible dialog while the flag is set marks a pending request. Clearing the flag and
        // dismissing the dialog lets the block below start a fresh load.
        if (activity.isLoadingVisible()) {
            if (activity.hasRequestedData) {
                activity.hasRequestedData = false
                activity.dismissLoadingDialog()
            }
        }
        // The flag is set before launching, so a refresh made while it is still set and no dialog
        // is showing launches nothing. The launched load runs on lifecycleScope, which cancels it
        // when the activity is destroyed.
        if (!activity.hasRequestedData) {
            activity.hasRequestedData = true
            activity.showLoadingDialog()
            val load: suspend kotlinx.coroutines.CoroutineScope.() -> Unit = { activity.loadPackageData() }
            activity.lifecycleScope.launch(block = load)
        }
    }
}
