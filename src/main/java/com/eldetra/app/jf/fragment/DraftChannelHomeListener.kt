/*
 * Handles the callbacks of a JYDraftChannelHomeFragment. Banner taps open deep links. List taps
 * either switch the selected child category or open the draft viewer, depending on type. Refresh
 * and load-more both end in the fragment's loadDraftList. The listener keeps no state of its own
 * and reads and writes the fragment's fields (pageIndex, mKeyword, mLoading and the adapters)
 * directly, so those must be ready before any callback fires.
 */
package com.eldetra.app.jf.fragment

import android.view.View
import banner.BannerClickListener
import com.eldetra.app.jf.JFApplication
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.model.JYDraftChannelIndexModel
import com.eldetra.app.jf.model.JYDraftModel
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.scwang.smart.refresh.layout.api.RefreshLayout
import ui.UiHelper
import app.util.DeepLinkRouter

/**
 * JYDraftChannelHomeFragment 的回调：Banner 点击、列表点击、加载更多与下拉刷新
 * type=2: 子分类点击 / 其他: 草稿列表点击
 */
class DraftChannelHomeListener(val homeFragment: JYDraftChannelHomeFragment, val type: Int) : BannerClickListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener, OnRefreshListener {

    override fun onBannerClick(i: Int, view: View?) {
        // The banner is the binding's root view, and its data list holds the ADModel entries.
        val banners = (homeFragment.binding!!.rootView as NineOneCommonBanner).getData()
        // The index is checked against the banner data, so a null list or an out-of-range index
        // does nothing.
        if (banners != null && banners.size > i) {
            val adModel = banners[i] as ADModel
            // Placeholder entries and entries with a local default image (a non-zero
            // defaultImageRes) are not clickable; only the other entries are routed.
            if (!adModel.isPlaceholderImage() && adModel.defaultImageRes == 0) {
                DeepLinkRouter.openLink(
                    view!!.context,
                    adModel.ams_id,
                    "",
                    adModel.type,
                    adModel.url_id,
                    adModel.url,
                    adModel.title ?: ""
                )
            }
        }
    }

    override fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        val fragment = this.homeFragment
        when (this.type) {
            2 -> {
                val itemObj = adapter.getItem(position)
                if (itemObj is JYDraftChannelIndexModel.Class.Child) {
                    // Tapping the child that is already selected returns at once, so no reload is
                    // triggered.
                    if (itemObj.isChecked) return
                    // Single selection: this clears the first checked child it finds and stops,
                    // which relies on at most one child being checked at a time.
                    for (i in 0 until fragment.mChildAdapter.getData().size) {
                        if (fragment.mChildAdapter.getData()[i]!!.isChecked) {
                            fragment.mChildAdapter.getData()[i]!!.isChecked = false
                            break
                        }
                    }
                    itemObj.isChecked = true
                    fragment.mChildAdapter.notifyDataSetChanged()
                    // The child's id becomes the filter keyword before reloadData, so the reload
                    // uses the newly selected category.
                    fragment.mKeyword = itemObj.id
                    fragment.reloadData()
                }
            }
            else -> {
                // The whole current list is put on the application object before the screen is
                // started with the same keyword, sort, page, position, collect flag and tags.
                JFApplication.getInstance().draftList = adapter.getData() as MutableList<JYDraftModel?>
                UiHelper.startRoughImage(
                    fragment.mKeyword, fragment.sortType,
                    fragment.requireActivity(), fragment.pageIndex, position,
                    "", fragment.onlyCollect, fragment.selectedTags
                )
            }
        }
    }

    override fun onLoadMoreRequested() {
        val fragment = this.homeFragment
        // Requests are ignored while a load is running, or while pageIndex is 1 or less, as it is
        // right after onRefresh.
        if (!fragment.mLoading && fragment.pageIndex > 1) {
            fragment.loadDraftList()
        }
    }

    override fun onRefresh(it: RefreshLayout) {
        val fragment = this.homeFragment
        fragment.pageIndex = 1
        // Load-more is switched off while the first page reloads.
        fragment.mAdapter.setEnableLoadMore(false)
        fragment.loadDraftList()
    }

}
