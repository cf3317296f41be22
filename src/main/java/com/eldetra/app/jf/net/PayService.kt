/*
 * Declares three payment POSTs that return Observables; the alipay and wxpay calls share four
 * query keys but parse different reply types.
 */
package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.WXPayBean
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.POST
import retrofit2.http.Query

interface PayService {

    /**
     * type and ids are always sent; is_blance and recharge appear only when non-null.
     */
    @POST("/pay/alipay")
    fun requestPayAlipay(
        @Query("type") type: String,
        @Query("ids") ids: String,
        @Query("is_blance") isBlance: String? = null,
        @Query("recharge") recharge: String? = null
    ): Observable<ApiResponse<com.google.gson.JsonObject>>

    @POST("/pay/wxpay")
    fun requestPayWxpay(
        @Query("type") type: String,
        @Query("ids") ids: String,
        @Query("is_blance") isBlance: String? = null,
        @Query("recharge") recharge: String? = null
    ): Observable<ApiResponse<WXPayBean>>

    /**
     * All three arguments default to null and are then left out of the query.
     */
    @POST("/pay/prepay")
    fun requestBalancePay(
        @Query("type") type: String? = null,
        @Query("ids") ids: String? = null,
        @Query("password") password: String? = null
    ): Observable<ApiResponse<String>>


}
