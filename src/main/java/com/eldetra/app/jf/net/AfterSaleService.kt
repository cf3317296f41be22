/*
 * Declares two suspend endpoints for after-sale lists: the complaint list is paged by query
 * parameters with 20 items by default, while the refund list posts a RefundListRequestBean as its
 * body.
 */
package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.ComplainListBean
import com.eldetra.app.jf.bean.RefundListRequestBean
import com.eldetra.app.jf.model.JYRefundModel
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface AfterSaleService {
    /**
     *退款/售后列表
     */
    @POST("/order/complain/list/new")
    suspend fun getOrderComplainListData(
        @Query("page") page: Int,
        @Query("limit") limit: Int = 20
    ): ApiResponse<ArrayList<ComplainListBean>>

    /**
     * 售后列表
     */
    @POST("/order/refund/list")
    suspend fun getOrderRefundListData(@Body bean: RefundListRequestBean
    ): ApiResponse<List<JYRefundModel>>
}
