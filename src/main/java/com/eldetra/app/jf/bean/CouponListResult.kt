/*
 * Coupon list with a total; omitted fields default to null and zero.
 */
package com.eldetra.app.jf.bean

data class CouponListResult(val list: List<CouponsBean>? = null, val total: Int = 0)
