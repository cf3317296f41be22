/*
 * Retrofit calls for the depot: a filtered, offset-paged list and a cart request as RxJava
 * Observables, plus a suspending, offset-paged log query.
 */
package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.DepotListResult
import com.eldetra.app.jf.bean.DepotLogResult
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every parameter goes as a URL query on a POST; limit defaults to "20", and a null limit in
 * requestDepotLogs is left out by Retrofit.
 */
interface DepotService {
    
    /**
     * 仓库 数据列表
     * */
    @POST("/depot/list")
    fun requestDepotList(
        @Query("status") status: String,
        @Query("offset") offset: Int,
        @Query("is_order") isOrder: String,
        @Query("is_refund") isRefund: String,
        @Query("is_over") isOver: String,
        @Query("goods_name") goodsName: String,
        @Query("limit") limit: String = "20"
    ): Observable<ApiResponse<DepotListResult>>
    
    /**
     * 仓库购物车
     * ids 仓库id
     * */
    @POST("/depot/cart")
    fun requestToDepotCart(@Query("ids") ids: String): Observable<ApiResponse<Any>>
    
    /**
     * 仓库记录
     * */
    @POST("/depot/logs")
    suspend fun requestDepotLogs(@Query("offset") offset: Int, @Query("limit") limit: String? = "20"): ApiResponse<DepotLogResult>
    
    
}
