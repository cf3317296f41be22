/*
 * Fetches one page of the group-buying list from the activity's service and applies it to the
 * activity's banner, list adapter and loading views. Page 1 replaces the banner and the list,
 * while later pages append to the list. Each goods item with positive seconds gets an absolute end
 * time. Load-more stays enabled only while full pages of 20 arrive, and activity.pageNo advances
 * after each non-empty page. The finally block clears the refresh indicator, the loading view and
 * activity.isLoading on every exit, including cancellation.
 */
package com.eldetra.app.jf.groupbuying

import android.view.View
import android.widget.TextView
import com.eldetra.app.jf.R
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.widgets.JYLoadingView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.zhpan.bannerview.BannerViewPager
import app.util.CommonUtils
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun GroupBuyingLoadCoroutine(
    activity: GroupBuyingMainActivity, pageNo2: Int,
    STATE: String,
    TYPE: String
) {
    try {
        // The full-page loading view appears only for page 1, and only when the pull-to-refresh
        // header is not already refreshing.
        if (!(activity.binding.swipe as SmartRefreshLayout).isRefreshing()) {
            if (pageNo2 == 1) {
                (activity.binding.emptyView as JYLoadingView).setVisibility(View.VISIBLE)
            }
        }
        // This is set before the request and reset in finally, so it stays true only while this
        // call is running.
        activity.isLoading = true
        var response =
            activity.groupBuyingService.getGroupBuyingList(pageNo2, STATE, TYPE)
        if (response.isSuccessResponse()) {

            val bean = response.data
            if (bean != null) {
                if (pageNo2 == 1) {
                    if (!bean.bannerList.isNullOrEmpty()) {
                        (activity.binding.bannerViewPager as BannerViewPager<ADModel>).g(bean.bannerList)
                    } else {
                        // 没有广告时显示默认占位图
                        val list = ArrayList<ADModel>()
                        // A one-item list keeps the banner non-empty; the item is flagged as a
                        // placeholder and uses a local default image.
                        val model = ADModel()
                        model.setPlaceholderImage(true)
                        model.setDefaultImageRes(R.drawable.main_tab_main_banner_default_img)
                        list.add(model)
                        (activity.binding.bannerViewPager as BannerViewPager<ADModel>).g(list)
                    }

                }
                if (!bean.goodsList.isNullOrEmpty()) {
                    activity.adapter.emptyView?.setVisibility(View.GONE)
                    activity.adapter?.setEnableLoadMore(true)

                    var timeNow = System.currentTimeMillis() //当前时间
                    for (baseGoodsBean in bean.goodsList) {
                        // This is the number of seconds left for the item; a null value counts as
                        // 0, and such items get no end time. For example, 90 seconds with timeNow
                        // at 1,000,000 ms gives an end time of 1,090,000 ms.
                        var distanceTime = baseGoodsBean.seconds?.let { it.toLong() } ?: 0 //时间差
                        if (distanceTime > 0) {
                            baseGoodsBean?.let {
                                distanceTime = it.seconds?.toLong() ?: 0
                                it.setLocationEndTime(timeNow + distanceTime * 1000)
                            }
                        }
                    }
                    if (pageNo2 == 1) {
                        val adapter = activity.adapter
                        // Cached holders are cleared under the map's own lock before the data is
                        // replaced, so positions from the old list don't map onto the new rows.
                        synchronized(adapter.holdersByPosition) {
                            adapter.holdersByPosition.clear()
                        }
                        activity.adapter.setNewData(bean.goodsList as List<Any>)
                    } else {
                        activity.adapter.addData(bean.goodsList)
                    }
                    // Fewer than 20 items marks the last page: 7 items end load-more, while 20
                    // items complete this load so that another page can be requested.
                    if ((bean.goodsList?.size ?: 0) < 20) {
                        activity.adapter?.setEnableLoadMore(false);
                        activity.adapter?.loadMoreEnd(false)
                    } else {
                        activity.adapter?.loadMoreComplete()
                    }
                    // Empty or failed loads leave this unchanged, so the next request asks for the
                    // same page again.
                    activity.pageNo++
                } else {
                    // An empty first page clears any rows from an earlier load; an empty later
                    // page is reported as a load-more failure.
                    if (pageNo2 == 1) {
                        val emptyView = activity.adapter.emptyView
                        emptyView?.findViewById<TextView>(R.id.noData)?.text = "好像还没有东西哦~"
                        if (activity.adapter.data.size > 0) {
                            activity.adapter.setNewData(null)
                        }
                        activity.adapter?.setEnableLoadMore(false)
                    } else {
                        activity.adapter?.loadMoreFail()
                    }
                }
            } else {
                // A successful response with no data is handled like a failed request.
                if (pageNo2 == 1) {
                    val emptyView = activity.adapter.emptyView
                    emptyView?.findViewById<TextView>(R.id.noData)?.text = "好像还没有东西哦~"
                    GroupBuyingMainActivity.refreshBanner(activity)
                    activity.adapter?.setEnableLoadMore(false)
                } else {
                    activity.adapter?.loadMoreFail()
                }
            }
        } else {
            if (pageNo2 == 1) {
                val emptyView = activity.adapter.emptyView
                emptyView?.findViewById<TextView>(R.id.noData)?.text = "好像还没有东西哦~"
                GroupBuyingMainActivity.refreshBanner(activity)
                activity.adapter?.setEnableLoadMore(false)
            } else {
                activity.adapter?.loadMoreFail()
            }
        }
        activity.binding.textBtn10.setClickable(true)

    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        if (!e.message.isNullOrBlank()) {
            CommonUtils.showFormattedToast(e.message!!)
        }
        if (pageNo2 == 1) {
            val emptyView = activity.adapter.emptyView
            emptyView?.findViewById<TextView>(R.id.noData)?.text = "哎呀,可能出现了小问题,请稍后再试~"
            GroupBuyingMainActivity.refreshBanner(activity)
            activity.adapter?.setEnableLoadMore(false)
        } else {
            activity.adapter?.loadMoreFail()
        }
    } finally {
        (activity.binding.swipe as SmartRefreshLayout).finishRefresh()
        (activity.binding.emptyView as JYLoadingView).setVisibility(View.GONE)
        // If the adapter has no rows after any outcome, its empty view is made visible.
        if (activity.adapter.data.size == 0) {
            activity.adapter.emptyView?.setVisibility(View.VISIBLE)
        }
        activity.isLoading = false
    }

}
