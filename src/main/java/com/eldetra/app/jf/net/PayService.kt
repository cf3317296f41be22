package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.WXPayBean
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.POST as o
import retrofit2.http.Query as t_2

/**
 * Alipay and WeChat Pay take the same four parameters. Only the path and the response type differ.
 */
interface PayService {

    @o("/pay/alipay")
    fun requestPayAlipay(
        @t_2("type") type: String,
        @t_2("ids") ids: String,
        @t_2("is_blance") isBlance: String? = null,
        @t_2("recharge") recharge: String? = null
    ): Observable<ApiResponse<com.google.gson.JsonObject>>

    @o("/pay/wxpay")
    fun requestPayWxpay(
        @t_2("type") type: String,
        @t_2("ids") ids: String,
        @t_2("is_blance") isBlance: String? = null,
        @t_2("recharge") recharge: String? = null
    ): Observable<ApiResponse<WXPayBean>>

    /**
     * Every argument, including password, defaults to null. The response data is a plain String.
     */
    @o("/pay/prepay")
    fun requestBalancePay(
        @t_2("type") type: String? = null,
        @t_2("ids") ids: String? = null,
        @t_2("password") password: String? = null
    ): Observable<ApiResponse<String>>


}
