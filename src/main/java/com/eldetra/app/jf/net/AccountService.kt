/*
 * Declares Retrofit POST calls for account data: login cancellation, order counts, finance summary
 * and logs, points logs, and distribution share list, delete and state change. Most endpoints
 * appear twice, once returning an RxJava Observable and once as a suspend function with the same
 * path and query parameters. All arguments travel in the query string; limit defaults to the
 * string 20, and null-defaulted parameters are left out of the request.
 */
package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.AccountTabNumBean
import com.eldetra.app.jf.bean.DistributionForward
import com.eldetra.app.jf.bean.ReconciliationDetail
import com.eldetra.app.jf.model.AccountMainModel
import com.eldetra.app.jf.model.ChargeDetailModel
import com.eldetra.app.jf.model.PointDetailModel

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.POST
import retrofit2.http.Query

/**
 * getCashFundDetail and getForwardDistribution take limit as a required String and page as an Int,
 * with no defaults; ids for delete and state change is one string.
 */
interface AccountService {
    /**
     * Takes no parameters; the Observable twin below hits the same path.
     */
    @POST("/login/cancel")
    suspend fun loginOffSuspend(): ApiResponse<Any>

    //注销账号
    @POST("/login/cancel")
    fun loginOff(): Observable<ApiResponse<Any>>

    //转售状态数量
    @POST("/order/count")
    fun queryTabNum(
        @Query("is_distribution") is_distribution: String
    ): Observable<ApiResponse<AccountTabNumBean>>
    //转售状态数量
    @POST("/order/count")
    suspend fun queryTabNumSuspend(
        @Query("is_distribution") is_distribution: String
    ): ApiResponse<AccountTabNumBean>

    /**
     * The Observable performs the request only when subscribed; getAccountInfoSuspend below runs
     * it inside the calling coroutine.
     */
    @POST("/finance/info")
     fun getAccountInfo(): Observable<ApiResponse<AccountMainModel>>
    @POST("/finance/info")
    suspend fun getAccountInfoSuspend(): ApiResponse<AccountMainModel>

    //摊位费， 见证人转售明细
    @POST("/finance/logs")
    fun getFoundDetail(
        @Query("date_type") date_type: String? = null,
        @Query("log_type") log_type: String? = null,
        @Query("start") start: Int,
        @Query("limit") limit: String = "20",
        @Query("start_time") start_time: String? = null,
        @Query("end_time") end_time: String? = null
    ): Observable<ApiResponse<ReconciliationDetail>>
    /**
     * Takes the same parameters as getFoundDetail: with only start = 0 passed, the query becomes
     * start=0&limit=20 because the four nullable filters default to null and are skipped.
     */
    @POST("/finance/logs")
     suspend fun getFoundDetailSuspend(
            @Query("date_type") date_type: String? = null,
            @Query("log_type") log_type: String? = null,
            @Query("start") start: Int,
            @Query("limit") limit: String = "20",
            @Query("start_time") start_time: String? = null,
            @Query("end_time") end_time: String? = null
    ): ApiResponse<ReconciliationDetail>

    //留货明细  --  货币流水
    @POST("/finance/logs")
    fun getCashFundDetail(
        @Query("limit") limit: String, @Query("page") page: Int
    ): Observable<ApiResponse<List<ChargeDetailModel>>>

    // 积分列表
    @POST("/finance/points/logs")
    fun getAccountPointList(
        @Query("page") page: Int,
        @Query("limit") limit: String = "20"
    ): Observable<ApiResponse<List<PointDetailModel>>>

    // 积分列表
    @POST("/finance/points/logs")
    suspend fun getAccountPointListSuspend(
            @Query("page") page: Int,
            @Query("limit") limit: String = "20"
    ): ApiResponse<List<PointDetailModel>>

    //转发奖励明细
    @POST("/distribution/share/list")
    fun getForwardDistribution(
        @Query("limit") limit: String, @Query("page") page: Int
    ): Observable<ApiResponse<List<DistributionForward>>>

    //去中介化删除
    @POST("/distribution/share/del")
    fun delForwardReword(
        @Query("ids") ids: String
    ): Observable<ApiResponse<Any>>

    //去中介化转售
    @POST("/distribution/share/state/change")
    fun operateForwardState(
        @Query("ids") ids: String, @Query("state") state: String
    ): Observable<ApiResponse<Any>>
}
