/*
 * Refresh, load-more and item-click events from the goods search results are all handled here on
 * behalf of JYSearchResultGoodsFragment, reading and writing its public state. Refresh and
 * load-more both use the fragment's isLoading flag and call requestGoodsList; only refresh resets
 * pageIndex. The type value decides how item clicks are read. For type 2, items are goods or ad
 * entries that open a deep link or the goods detail page, with bid-click and analytics reporting.
 * For any other type, items are filter chips that either open a second-level filter popup or
 * toggle a label and reapply the confirmed filters.
 */
package com.eldetra.app.jf.main.search

import android.text.TextUtils
import android.view.View
import androidx.lifecycle.SharedHelpers
import app.util.CallbackObserver
import app.util.DeepLinkRouter
import com.eldetra.app.jf.activity.SimpleResponseHandler
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateHelper
import com.eldetra.app.jf.model.GoodModel
import com.eldetra.app.jf.net.AdvService
import com.eldetra.app.jf.net.RetrofitHelper
import com.eldetra.app.jf.product.GoodsDetailActivity
import com.eldetra.app.jf.widgets.SecondFilterPopup
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.DeviceUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers

class SearchGoodsListListener(private val fragment: JYSearchResultGoodsFragment, private val type: Int) :
    OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    /**
     * A loading image left from an earlier load is dismissed first. Refresh then restarts from
     * page 0 and disables load-more so that paging cannot run alongside the reload.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        if (fragment.isLoadImgShowing() && fragment.isLoading) {
            fragment.dismissLoadImg()
        }
        fragment.isLoading = true
        fragment.pageIndex = 0
        if (fragment.goodsAdapter != null) {
            fragment.goodsAdapter!!.setEnableLoadMore(false)
        }
        fragment.requestGoodsList()
    }

    /**
     * The isLoading flag drops load-more requests that arrive while a request is in flight.
     * pageIndex is not changed here, so requestGoodsList uses whatever page the fragment currently
     * holds.
     */
    override fun onLoadMoreRequested() {
        if (!fragment.isLoading) {
            fragment.isLoading = true
            fragment.requestGoodsList()
        }
    }

    override fun onItemClick(baseQuickAdapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        when (type) {
            2 -> {
                // Goods clicks are throttled to one per 1000 ms, using the fragment's
                // lastRefreshTime field as the timestamp.
                if ((System.currentTimeMillis() - fragment.lastRefreshTime) >= 1000) {
                    fragment.lastRefreshTime = System.currentTimeMillis()

                    val bean = baseQuickAdapter.getItem(position) as GoodModel.DataBean?
                    if (bean != null) {
                        // Ad entries open through DeepLinkRouter with the ad model's id, type, url
                        // id, url and title. They need an attached activity; when it is missing,
                        // the click does nothing.
                        if (bean.isExtramodel && bean.advmodel != null && fragment.activity != null) {
                            DeepLinkRouter.openLink(
                                fragment.activity, bean.advmodel.getAms_id(),
                                "", bean.advmodel.getType(), bean.advmodel.getUrl_id(), bean.advmodel.getUrl(), bean.advmodel.getTitle()
                            )
                        } else {
                            // For bid items with a non-empty wordId, the click is reported with
                            // the word id and the device's Android ID. The request runs without
                            // waiting for the result and does not block opening the detail page.
                            if (!TextUtils.isEmpty(bean.isBid) && TextUtils.equals(bean.isBid, "1")) {
                                val wordId = bean.wordId
                                if (!TextUtils.isEmpty(wordId)) {
                                    val observable = RetrofitHelper.getService().create(AdvService::class.java).requestToBidClick(
                                        wordId,
                                        DeviceUtils.getAndroidID()
                                    )
                                    observable.subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(
                                            CallbackObserver(
                                                SimpleResponseHandler(10)
                                            )
                                        )
                                }
                            }

                            // The detail page opens before the analytics event is sent. The
                            // "SERP_item" event is reported with itemId only when the goods id is
                            // non-empty.
                            GoodsDetailActivity.openGoodsDetailActivity(fragment.activity!!, bean.goodsid, "")
                            val goodsid = bean.goodsid
                            val context = Utils.getApp().applicationContext
                            if (context != null) {
                                if (!TextUtils.isEmpty(goodsid)) {
                                    val data = AiCreateHelper.singletonMap("itemId", goodsid)
                                    SharedHelpers.reportEvent("SERP_item", data)
                                }
                            }
                        }
                    }
                }
            }

            else -> {
                // For non-goods lists, each item is a ProductFilterItem. An attribute with at
                // least one value opens the popup, an attribute with no values does nothing, and a
                // label-only item toggles that label.
                val targetFilter = baseQuickAdapter.getItem(position) as ProductFilterItem?
                if (targetFilter != null) {
                    if (targetFilter.getAttribute() != null) {
                        if (targetFilter.getAttribute().getValue() != null && targetFilter.getAttribute().getValue().size > 0) {
                            val attributes = targetFilter.getAttribute().getValue()

                            // The chip is marked clicked and only its row is redrawn, so it shows
                            // the clicked state while the popup is open.
                            targetFilter.setClicked(true)

                            baseQuickAdapter.notifyItemChanged(position)

                            // The popup is created once per fragment and reused. Its searchTarget
                            // wraps the fragment so that choices made in the popup can reach it.
                            if (fragment.filterDialog == null && fragment.context != null) {
                                fragment.filterDialog = SecondFilterPopup(fragment.context)
                                fragment.filterDialog!!.searchTarget = FragmentHolder(fragment)
                            }

                            // The popup is loaded with this attribute's values and remembers the
                            // clicked position. It is shown anchored below homeCategoryTabLayout
                            // and needs the view binding to exist.
                            if (fragment.filterDialog != null && fragment.binding != null) {
                                fragment.filterDialog!!.updateValues(attributes)
                                fragment.filterDialog!!.clickedPosition = position
                                fragment.filterDialog!!.popup.showAsDropDown(fragment.binding?.homeCategoryTabLayout as View)
                            }
                            if (fragment.binding != null) {
                                fragment.binding?.textBtn6?.visibility = View.VISIBLE
                            }
                        }
                    } else if (targetFilter.getLabel() != null) {
                        // The label's choice is flipped first, so the sync below sees its new
                        // state.
                        targetFilter.getLabel().setChoice(!targetFilter.getLabel().isChoice())

                        val label = targetFilter.getLabel()

                        // The confirmed list is synced only when the special filter model exists,
                        // has children and has a confirmed list. If any of these is missing, the
                        // label's choice still flips but no filters are reapplied.
                        val specialFilterModel = fragment.findSpecialFilterModel()
                        if (specialFilterModel != null) {
                            if (specialFilterModel.getChildList() != null && specialFilterModel.getChildList().size > 0) {
                                val alreadyFilters = specialFilterModel.getConfirmFilterlist()
                                if (alreadyFilters != null) {
                                    var isExist = false
                                    // A match needs both id and title to be equal. If a chosen
                                    // label is unchosen, it is removed, and the loop stops at once
                                    // so iteration does not continue after the list has changed.
                                    // If a match is found and the label is still chosen, the list
                                    // is left as it is, with no duplicate added.
                                    for (currentVo in alreadyFilters) {
                                        if (TextUtils.equals(currentVo.id, label.id) && TextUtils.equals(currentVo.title, label.title)) {
                                            isExist = true
                                            if (!label.isChoice) {
                                                alreadyFilters.remove(currentVo)
                                            }
                                            break
                                        }
                                    }

                                    // Example: a label that is not in the list and is now chosen
                                    // is appended. A label that was in the list and is now
                                    // unchosen has already been removed above.
                                    if (!isExist && label.isChoice) {
                                        alreadyFilters.add(label)
                                    }

                                    // Filters are reapplied with the updated labels together with
                                    // the fragment's current price bounds and category ids.
                                    fragment.onFilterViewConfirm(alreadyFilters, fragment.minPrice, fragment.maxPrice, fragment.catIds)
                                }
                            }
                        }

                    }
                }
                return
            }
        }
    }
}
