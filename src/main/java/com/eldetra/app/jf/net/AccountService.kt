package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.AccountTabNumBean
import com.eldetra.app.jf.bean.DistributionForward
import com.eldetra.app.jf.bean.ReconciliationDetail
import com.eldetra.app.jf.model.AccountMainModel
import com.eldetra.app.jf.model.ChargeDetailModel
import com.eldetra.app.jf.model.PointDetailModel

import io.reactivex.rxjava3.core.Observable

import retrofit2.http.POST as o
import retrofit2.http.Query as t_2

/**
 * Several requests appear twice, once returning an Observable and once as a suspend function, with
 * the same path and parameters. A change to one form must be copied to its twin.
 */
interface AccountService {
    /**
     * Suspend twin of loginOff below, on the same path.
     */
    @o("/login/cancel")
    suspend fun loginOffSuspend(): ApiResponse<Any>

    //注销账号
    @o("/login/cancel")
    fun loginOff(): Observable<ApiResponse<Any>>

    //转售状态数量
    @o("/order/count")
    fun queryTabNum(
        @t_2("is_distribution") is_distribution: String
    ): Observable<ApiResponse<AccountTabNumBean>>
    //转售状态数量
    @o("/order/count")
    suspend fun queryTabNumSuspend(
        @t_2("is_distribution") is_distribution: String
    ): ApiResponse<AccountTabNumBean>

    /**
     * Twin of getAccountInfoSuspend. Neither takes arguments.
     */
    @o("/finance/info")
     fun getAccountInfo(): Observable<ApiResponse<AccountMainModel>>
    @o("/finance/info")
    suspend fun getAccountInfoSuspend(): ApiResponse<AccountMainModel>

    //摊位费， 见证人转售明细
    @o("/finance/logs")
    fun getFoundDetail(
        @t_2("date_type") date_type: String? = null,
        @t_2("log_type") log_type: String? = null,
        @t_2("start") start: Int,
        @t_2("limit") limit: String = "20",
        @t_2("start_time") start_time: String? = null,
        @t_2("end_time") end_time: String? = null
    ): Observable<ApiResponse<ReconciliationDetail>>
    /**
     * Shares its path with getFoundDetail and getCashFundDetail. This pair pages by a start
     * offset, while getCashFundDetail uses a page number. Here start is the only argument with no
     * default, and the four filters default to null.
     */
    @o("/finance/logs")
     suspend fun getFoundDetailSuspend(
            @t_2("date_type") date_type: String? = null,
            @t_2("log_type") log_type: String? = null,
            @t_2("start") start: Int,
            @t_2("limit") limit: String = "20",
            @t_2("start_time") start_time: String? = null,
            @t_2("end_time") end_time: String? = null
    ): ApiResponse<ReconciliationDetail>

    //留货明细  --  货币流水
    @o("/finance/logs")
    fun getCashFundDetail(
        @t_2("limit") limit: String, @t_2("page") page: Int
    ): Observable<ApiResponse<List<ChargeDetailModel>>>

    // 积分列表
    @o("/finance/points/logs")
    fun getAccountPointList(
        @t_2("page") page: Int,
        @t_2("limit") limit: String = "20"
    ): Observable<ApiResponse<List<PointDetailModel>>>

    // 积分列表
    @o("/finance/points/logs")
    suspend fun getAccountPointListSuspend(
            @t_2("page") page: Int,
            @t_2("limit") limit: String = "20"
    ): ApiResponse<List<PointDetailModel>>

    //转发奖励明细
    @o("/distribution/share/list")
    fun getForwardDistribution(
        @t_2("limit") limit: String, @t_2("page") page: Int
    ): Observable<ApiResponse<List<DistributionForward>>>

    //去中介化删除
    @o("/distribution/share/del")
    fun delForwardReword(
        @t_2("ids") ids: String
    ): Observable<ApiResponse<Any>>

    //去中介化转售
    @o("/distribution/share/state/change")
    fun operateForwardState(
        @t_2("ids") ids: String, @t_2("state") state: String
    ): Observable<ApiResponse<Any>>
}
