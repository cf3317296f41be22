/*
 * Fetches the account-screen banner list and shows it in the activity's banner view. A failed
 * request, an empty or null list, or a missing binding leaves the banner untouched. The widget is
 * made visible, tied to the activity lifecycle, styled with dp sizes converted to pixels and
 * colours, given a click dispatcher, and only then given its data. Any error during setup is
 * swallowed, so the screen still works without the banner.
 */
package com.eldetra.app.jf.activity.account

import android.view.View
import app.shop.banner.BannerImageDelegate
import com.eldetra.app.jf.R
import com.eldetra.app.jf.widgets.banner.NineOneCommonBanner
import com.blankj.utilcode.util.SizeUtils
import com.evvevik.app.framework.R as FrameworkR
import app.listener.CallbackDispatcher

class MyAccountBannerLoader(
    private val activity: MyAccountMainActivity,
) {
    suspend fun loadBanners() {
        val advService = activity.advService
        // A request failure returns before any view is touched.
        val banners = try {
            val response = advService.getMyAccountAdvSuspend()
            response.data
        } catch (ex: Exception) {
            return
        }

        try {
            if (banners == null || banners.isEmpty()) return

            // The binding can be gone by the time the request finishes, so a null one ends setup
            // quietly.
            val binding = activity.binding ?: return
            val banner = binding.c as NineOneCommonBanner
            banner.visibility = View.VISIBLE
            val lifecycle = activity.lifecycle
            // The banner observes the activity lifecycle and also keeps a reference to it.
            lifecycle.addObserver(banner)
            banner.o_2 = lifecycle
            banner.p(0)
            banner.o(0)
            banner.h(0)
            banner.k(
                activity.resources.getColor(R.color.transparent_white_30),
                activity.resources.getColor(FrameworkR.color.white)
            )
            banner.j()
            banner.m(SizeUtils.dp2px(5.0f))
            banner.n(SizeUtils.dp2px(5.0f), SizeUtils.dp2px(5.0f))
            banner.i(SizeUtils.dp2px(5.0f))
            banner.l(SizeUtils.dp2px(3.0f))
            banner.s()
            banner.r()
            // The 10 dp value is converted to pixels for the current screen density before it is
            // assigned.
            val margin = SizeUtils.dp2px(10.0f)
            banner.h.k().l = margin
            banner.j = BannerImageDelegate(10, R.drawable.main_tab_main_banner_default_img)
            banner.q(CallbackDispatcher(activity, 12))
            // The data is set last, after all styling, lifecycle and click setup.
            banner.e(banners)
        } catch (ex: Exception) {
            // The banner is optional; setup failures are ignored.
        }
    }
}
