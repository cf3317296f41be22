/*
 * Declares Retrofit endpoints for the group-buying index, its order list, the goods search and the
 * latest order, giving Observable and suspend forms of the same POST where both exist.
 */
package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.GroupBuyingAccountOrderGoods
import com.eldetra.app.jf.bean.GroupBuyingListBean
import com.eldetra.app.jf.bean.GroupBuyingPayment
import com.eldetra.app.jf.bean.GroupSearchResult
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.POST
import retrofit2.http.Query

interface GroupBuyingService {

    /**
     * 获取团购首页订单列表
     * *
     */
    @POST("/byp/index")
    suspend fun getGroupBuyingList(
        @Query("page") page: Int,
        @Query("status") status: String? = null,
        @Query("type") type: String? = null,
        @Query("limit") limit: Int = 20
    ): ApiResponse<GroupBuyingListBean>


    /**
     * status is required here, whereas getGroupBuyingList lets it be null and omits it.
     */
    @POST("/byp/order/list")
    fun getGroupBuyOrderList(
        @Query("status") status: String,
        @Query("page") page: Int
    ): Observable<ApiResponse<List<GroupBuyingPayment>>>

    @POST("/byp/order/list")
    suspend fun getGroupBuyOrderListSuspend(
        @Query("status") status: String,
        @Query("page") page: Int
    ): ApiResponse<List<GroupBuyingPayment>>


    /**
     * The argument named seconds is sent as search. The nullable search, order, sort and type are
     * dropped from the query when null, while limit and page are always sent.
     */
    @POST("/byp/list")
    fun getGroupBuyingGoodsBeanResult(
        @Query("search") seconds: String?,
        @Query("order") order: String?,
        @Query("limit") limit: Int,
        @Query("sort") sort: String?,
        @Query("type") type: String?,
        @Query("page") page: Int
    ): Observable<ApiResponse<GroupSearchResult>>

    /**
     * 获取最新的订单信息
     * *
     */
    @POST("/byp/order/one")
    fun getLatestInfoOnOrdersForGroupBuying(): Observable<ApiResponse<GroupBuyingAccountOrderGoods>>

    @POST("/byp/order/one")
    suspend fun getLatestInfoOnOrdersForGroupBuyingSuspend(): ApiResponse<GroupBuyingAccountOrderGoods>
}
