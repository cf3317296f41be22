/*
 * Drives coupon paging for the fragment from both pull-to-refresh and adapter load-more events,
 * sharing the fragment's page and isLoading fields.
 */
package com.eldetra.app.jf.fragment.account

import com.chad.library.adapter.base.BaseQuickAdapter

internal class CouponListListener(val fragment: DiscountCouponFragment) :
    com.scwang.smart.refresh.layout.listener.OnRefreshListener,
    BaseQuickAdapter.RequestLoadMoreListener {
    override fun onLoadMoreRequested() {
        // A load-more event is dropped while a request is pending; the fragment's result handlers
        // clear the flag.
        if (!fragment.isLoading) {
            fragment.isLoading = true
            fragment.requestCoupons(fragment.page, fragment.voucherState, fragment.voucherType)
        }
    }

    override fun onRefresh(it: com.scwang.smart.refresh.layout.api.RefreshLayout) {
        // Hides the first-load spinner if one is still showing, since the refresh header now
        // indicates progress.
        if (fragment.isLoadImgVisible() && fragment.isLoading) {
            fragment.dismissLoadImg()
        }
        fragment.isLoading = true

        // Refresh restarts at page 1 and turns load-more off, so the adapter cannot ask for page 2
        // until the first page arrives and re-enables it.
        fragment.page = 1
        fragment.mDiscountCouponAdapter?.setEnableLoadMore(false)
        fragment.requestCoupons(fragment.page, fragment.voucherState, fragment.voucherType)
    }
}
