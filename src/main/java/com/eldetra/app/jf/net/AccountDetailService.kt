/*
 * Declares Retrofit POST calls for finance data: paged finance, recharge and deposit logs, and
 * recharge requests. Every argument goes into the query string rather than the body. Four methods
 * share /finance/recharge, differing in the extra relation parameters and in whether they suspend
 * or return an RxJava Observable.
 */
package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.RechargeBean
import com.eldetra.app.jf.model.WithDrawHistoryModel

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.POST
import retrofit2.http.Query

interface AccountDetailService {
    @POST("/finance/logs")
    suspend fun getFinanceLogs(
        @Query("start") start:Int,
        @Query("month") month:String = "",
        @Query("limit") limit:String = "20"
    ):ApiResponse<com.google.gson.JsonObject>
    /**
     * month defaults to an empty string, which Retrofit still sends as month= because only null
     * query values are dropped.
     */
    @POST("/finance/recharge/logs")
    suspend fun getFinanceRechargeLogs(
            @Query("page") page:Int,
            @Query("month") month:String = "",
            @Query("limit") limit:String = "20"):ApiResponse<List<RechargeBean>>
    @POST("/finance/deposit/list")
    suspend fun getDepositList(
            @Query("page") page:Int,
            @Query("month") month:String = "",
            @Query("limit") limit:Int = 20):ApiResponse<List<WithDrawHistoryModel>>

    @POST("/finance/recharge")
    suspend fun financeRechargeONE(
        @Query("price") price:String
    ):ApiResponse<com.google.gson.JsonObject>

    /**
     * relation_pay_type is sent as order unless the caller passes another value.
     */
    @POST("/finance/recharge")
    suspend fun financeRecharge( @Query("price") price:String,
                                 @Query("relation_pay_id") relationPayId:String,
                                 @Query("relation_pay_type") relationPayType:String = "order"):ApiResponse<com.google.gson.JsonObject>

    @POST("/finance/recharge")
    fun financeRechargeRx(
        @Query("price") price:String
    ):Observable<ApiResponse<com.google.gson.JsonObject>>

    @POST("/finance/recharge")
    suspend fun financeRechargeRxSuspend(
            @Query("price") price:String
    ):ApiResponse<com.google.gson.JsonObject>

}
