/*
 * Fetches the hot news headline block for JYFocusMarketActivity and fills the banner h with its
 * banner data. It then shows row g with the ticker d, or hides the row when there are no hot news.
 * Non-success responses, null data and exceptions all leave the views as they were.
 */
package com.eldetra.app.jf.activity.fabric

import android.view.View
import android.widget.LinearLayout
import com.eldetra.app.jf.widgets.AutoTextView
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner

internal suspend fun JYFocusMarketActivity.fetchHotNews() {
    try {
        val service = this.service
        val responseBean = service.getFabricNewsHotSuspend()
        if (responseBean.isSuccessResponse) {
            val newsMainHeadModel = responseBean.data
            if (newsMainHeadModel != null) {
                (mBinding.h as NineOneCommonBanner).setData(newsMainHeadModel.banner)
                val hotNews = newsMainHeadModel.hot_news
                // A null or empty list hides the whole row g instead of leaving stale ticker text
                // visible.
                if (hotNews != null && !hotNews.isNullOrEmpty()) {
                    (mBinding.g as LinearLayout).visibility = View.VISIBLE
                    (mBinding.d as AutoTextView).setTouTiaoData(newsMainHeadModel.hot_news)
                } else {
                    (mBinding.g as LinearLayout).visibility = View.GONE
                }
            }
        }
    } catch (e: Exception) {
    }
}
