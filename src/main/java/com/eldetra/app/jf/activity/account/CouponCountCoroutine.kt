/*
 * Asks VoucherService for the coupon count of each status and passes the returned JsonObject to
 * DiscountCouponActivity.updateTabTitles. Any failure leaves the tab titles unchanged.
 */
package com.eldetra.app.jf.activity.account

import com.eldetra.app.jf.net.VoucherService

/**
 * 拉取各状态的优惠券数量并更新到页面。
 */
suspend fun couponCountCoroutine(activity: DiscountCouponActivity) {
    try {
        val voucherService =
            activity.viewModel as VoucherService
        val response =
            voucherService.getCouponsCountSuspend()
        // 判断接口返回是否成功以及是否携带数据。
        if (response.isSuccessResponse() && response.data != null) {
            val data = response.data
            // The data must be a Gson JsonObject; any other type throws a ClassCastException,
            // which the empty catch below ignores.
            DiscountCouponActivity.updateTabTitles(activity, data as com.google.gson.JsonObject)
        }
    } catch (e: Exception) {
        // 请求失败时忽略。
    }
}
