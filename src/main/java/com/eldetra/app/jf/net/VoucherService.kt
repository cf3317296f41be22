package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.CouponListResult
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.POST as o
import retrofit2.http.Query as t_2

interface VoucherService {
    @o("/voucher/nums")
    fun getCouponsCount(): Observable<ApiResponse<com.google.gson.JsonObject>>

    /**
     * status is nullable with no default, so callers must pass it explicitly, even when it is
     * null.
     */
    @o("/voucher/list")
    fun getCouponsList(@t_2("page") page: Int, @t_2("limit") limit: Int, @t_2("status") status: Int?, @t_2("type") type: String): Observable<ApiResponse<CouponListResult>>

    @o("/voucher/search/get")
    fun requestSearchRedPacket(): Observable<ApiResponse<String>>

    @o("/voucher/nums")
    suspend fun getCouponsCountSuspend(): ApiResponse<com.google.gson.JsonObject>

    @o("/voucher/list")
    suspend fun getCouponsListSuspend(@t_2("page") page: Int, @t_2("limit") limit: Int, @t_2("status") status: Int?, @t_2("type") type: String): ApiResponse<CouponListResult>
}
