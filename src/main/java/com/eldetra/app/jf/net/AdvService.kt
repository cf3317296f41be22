/*
 * Declares Retrofit endpoints for advertising: the login ad, menu and bid click reports, ad lists
 * for the personal center, the withdrawal result and a video channel, and a channel visit report.
 * Several calls come as an Observable plus a suspend twin on the same path, each returning
 * ApiResponse. Click and visit reports parse data as Any, so callers can rely only on the code and
 * message.
 */
package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.JYAdvert
import com.eldetra.app.jf.model.ADModel
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.POST
import retrofit2.http.Query

interface AdvService {
    @POST("/login/adv")
    fun loginAdv(@Query("size") size: String): Observable<ApiResponse<JYAdvert>>

    @POST("/adv/click/menu")
    fun clickMenu(@Query("name") name: String): Observable<ApiResponse<Any>>

    @POST("/adv/click/menu")
    suspend fun clickMenuSuspend(@Query("name") name: String): ApiResponse<Any>

    /**
     * A null ip is dropped from the query by Retrofit, so the request then carries only word_id.
     */
    @POST("/bid/bidClick")
    fun requestToBidClick(
        @Query("word_id") wordId: String,
        @Query("ip") ip: String? = null
    ): Observable<ApiResponse<Any>>

    @POST("/bid/bidClick")
    suspend fun requestToBidClickSuspend(
        @Query("word_id") wordId: String,
        @Query("ip") ip: String? = null
    ): ApiResponse<Any>

    /**
     * 请求[我的] 浮窗 列表
     */
    @POST("/adv/ucenter/float")
    fun requestAdvUcenterFloat(): Observable<ApiResponse<List<ADModel>>>

    @POST("/adv/ucenter/float")
    suspend fun requestAdvUcenterFloatSuspend(): ApiResponse<List<ADModel>>

    /**
     * 获取 [我的] 广告
     */
    @POST("/adv/account")
    fun getMyAccountAdv(): Observable<ApiResponse<List<ADModel>>>

    /**
     * 获取 [我的] 广告
     */
    @POST("/adv/account")
    suspend fun getMyAccountAdvSuspend(): ApiResponse<List<ADModel>>

    /**
     *提现成功
     */
    @POST("/adv/cash_apply")
    fun getWithDrawSuccessAdv(): Observable<ApiResponse<List<ADModel>>>

    /**
     *提现成功
     */
    @POST("/adv/cash_apply")
    suspend fun getWithDrawSuccessAdvSuspend(): ApiResponse<List<ADModel>>

    /**
     * With the defaults the first page of 20 items is requested; limit is passed as a string while
     * page is an Int.
     */
    @POST("/adv/channel/cjsp")
    fun getAdvYanxuanVideoClass(
        @Query("page") page: Int = 1,
        @Query("limit") pageSize: String = "20"
    ): Observable<ApiResponse<List<ADModel>>>

    @POST("/adv/channel/cjsp")
    suspend fun getAdvYanxuanVideoClassSuspend(
        @Query("page") page: Int = 1,
        @Query("limit") pageSize: String = "20"
    ): ApiResponse<List<ADModel>>

    /**
     * 推广通道页面访问
     */
    @POST("/adv/channel/visit")
    fun getAdvChannelVisit(
        @Query("type") type: String = "25",
        @Query("ip") ip: String
    ): Observable<ApiResponse<Any>>
}
