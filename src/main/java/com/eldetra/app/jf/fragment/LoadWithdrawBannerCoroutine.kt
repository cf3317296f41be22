/*
 * Fetches the withdraw-success advert list and, when it is non-empty, styles and fills the banner
 * held in binding.f. An empty or null list hides the banner and shows the server message when one
 * is present. A failed request returns at once, and any exception while setting up the banner is
 * swallowed, so the screen still shows, just without the banner. The banner is added as an
 * observer of this fragment's lifecycle and also given that lifecycle, so it can follow the
 * fragment's state.
 */
package com.eldetra.app.jf.fragment

import android.view.View
import app.shop.banner.BannerImageDelegate
import com.eldetra.app.jf.R
import com.eldetra.app.jf.activity.roughSketch.aicreate.AiCreateListener
import com.eldetra.app.jf.net.AdvService
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner
import com.blankj.utilcode.util.SizeUtils
import app.util.CommonUtils

internal suspend fun WithdrawSuccessFragment.loadWithdrawBanner() {
    val response = try {
        (delegate.value as AdvService).getWithDrawSuccessAdvSuspend()
    } catch (e: Exception) {
        return
    }
    try {
        // A non-success response leaves the banner's visibility unchanged and shows no message.
        if (response.isSuccessResponse) {
            val data = response.data
            if (data != null && !data.isEmpty()) {
                (binding!!.f as NineOneCommonBanner).visibility = View.VISIBLE
                val bannerViewPager = binding!!.f as NineOneCommonBanner
                val lifecycle = this.lifecycle
                lifecycle.addObserver(bannerViewPager)
                bannerViewPager.o_2 = lifecycle
                bannerViewPager.p(0)
                bannerViewPager.o(0)
                bannerViewPager.h(0)
                val resources = (binding!!.f as NineOneCommonBanner).resources
                bannerViewPager.k(
                    resources.getColor(R.color.transparent_white_30),
                    resources.getColor(com.evvevik.app.framework.R.color.white)
                )
                bannerViewPager.j()
                bannerViewPager.m(SizeUtils.dp2px(5.0f))
                bannerViewPager.n(SizeUtils.dp2px(5.0f), SizeUtils.dp2px(5.0f))
                bannerViewPager.i(SizeUtils.dp2px(5.0f))
                bannerViewPager.l(SizeUtils.dp2px(3.0f))
                bannerViewPager.s()
                bannerViewPager.r()
                // 10 dp converted to pixels for the current screen density.
                val parent = SizeUtils.dp2px(10.0f)
                bannerViewPager.h.k().l = parent
                // Placeholder image shown for banner items, with 10 passed through as given.
                bannerViewPager.j = BannerImageDelegate(10, R.drawable.main_tab_main_banner_default_img)
                val advertiseImageHolderCreator = AiCreateListener(this, 23)
                // Item views are built by AiCreateListener with this fragment and kind 23, set
                // before the data is handed over.
                bannerViewPager.q(advertiseImageHolderCreator)
                bannerViewPager.e(data)
            } else {
                (binding!!.f as NineOneCommonBanner).visibility = View.GONE
                val responseMsg: String? = response.msg
                if (!responseMsg.isNullOrEmpty()) {
                    CommonUtils.showFormattedToast(responseMsg)
                }
            }
        }
    } catch (e: Exception) {
        // Banner failures are ignored
    }
}
