package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.RechargeBean
import com.eldetra.app.jf.model.WithDrawHistoryModel

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.POST as o
import retrofit2.http.Query as t_2

interface AccountDetailService {
    /**
     * Pages by a start offset, not a page number. limit is a String here but an Int in
     * getDepositList.
     */
    @o("/finance/logs")
    suspend fun getFinanceLogs(
        @t_2("start") start:Int,
        @t_2("month") month:String = "",
        @t_2("limit") limit:String = "20"
    ):ApiResponse<com.google.gson.JsonObject>
    @o("/finance/recharge/logs")
    suspend fun getFinanceRechargeLogs(
            @t_2("page") page:Int,
            @t_2("month") month:String = "",
            @t_2("limit") limit:String = "20"):ApiResponse<List<RechargeBean>>
    @o("/finance/deposit/list")
    suspend fun getDepositList(
            @t_2("page") page:Int,
            @t_2("month") month:String = "",
            @t_2("limit") limit:Int = 20):ApiResponse<List<WithDrawHistoryModel>>

    @o("/finance/recharge")
    suspend fun financeRechargeONE(
        @t_2("price") price:String
    ):ApiResponse<com.google.gson.JsonObject>

    /**
     * Same path as financeRechargeONE, plus relation_pay_id and relation_pay_type.
     * relation_pay_type defaults to "order".
     */
    @o("/finance/recharge")
    suspend fun financeRecharge( @t_2("price") price:String,
                                 @t_2("relation_pay_id") relationPayId:String,
                                 @t_2("relation_pay_type") relationPayType:String = "order"):ApiResponse<com.google.gson.JsonObject>

    /**
     * Observable form of the one-price recharge, with the same argument as financeRechargeONE.
     */
    @o("/finance/recharge")
    fun financeRechargeRx(
        @t_2("price") price:String
    ):Observable<ApiResponse<com.google.gson.JsonObject>>

    @o("/finance/recharge")
    suspend fun financeRechargeRxSuspend(
            @t_2("price") price:String
    ):ApiResponse<com.google.gson.JsonObject>

}
