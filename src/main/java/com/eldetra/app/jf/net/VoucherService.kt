/*
 * Declares Retrofit POST endpoints for voucher counts, voucher lists and /voucher/search/get, with
 * the count and list calls each offered both as an RxJava Observable and as a suspend function
 * that hit the same paths.
 */
package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.CouponListResult
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.POST
import retrofit2.http.Query

interface VoucherService {
    @POST("/voucher/nums")
    fun getCouponsCount(): Observable<ApiResponse<com.google.gson.JsonObject>>

    /**
     * status is nullable with no default, so passing null drops it from the query, while page,
     * limit and type must always be given.
     */
    @POST("/voucher/list")
    fun getCouponsList(@Query("page") page: Int, @Query("limit") limit: Int, @Query("status") status: Int?, @Query("type") type: String): Observable<ApiResponse<CouponListResult>>

    @POST("/voucher/search/get")
    fun requestSearchRedPacket(): Observable<ApiResponse<String>>

    @POST("/voucher/nums")
    suspend fun getCouponsCountSuspend(): ApiResponse<com.google.gson.JsonObject>

    @POST("/voucher/list")
    suspend fun getCouponsListSuspend(@Query("page") page: Int, @Query("limit") limit: Int, @Query("status") status: Int?, @Query("type") type: String): ApiResponse<CouponListResult>
}
