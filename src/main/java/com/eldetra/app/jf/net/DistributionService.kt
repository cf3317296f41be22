/*
 * Suspending Retrofit calls for distribution: tags per goods id, applying as a distributor,
 * requesting a withdrawal by price, finance records, and page-based withdrawal history, each
 * wrapped in ApiResponse.
 */
package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.DisCreateBean
import com.eldetra.app.jf.bean.DisData
import com.eldetra.app.jf.bean.DisFinance
import com.eldetra.app.jf.bean.WithDrawalList
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * disCreate sends DisCreateBean as the converter-serialized request body, while the other calls
 * pass their parameters as URL queries.
 */
interface DistributionService {

    /**
     * 分销标签
     * */
    @POST("/distribution/tags")
    suspend fun getDisTags(@Query("goods_id") goodsId: String): ApiResponse<DisData>

    /**
     * 申请分销者
     * */
    @POST("/distribution/create")
    suspend fun disCreate(@Body bean: DisCreateBean): ApiResponse<Any>

    /**
     * 申请提现
     * */
    @POST("/distribution/cash/apply")
    suspend fun disPush(@Query("price") price: String): ApiResponse<Any>

    /**
     * 获取分销财务流水
     * */
    @POST("/distribution/finance")
    suspend fun getDistributionFinance(): ApiResponse<DisFinance>

    /**
     * 获取提现数据
     * */
    @POST("/distribution/withdrawal/list")
    suspend fun getDisWithList(@Query("limit") limit: Int, @Query("page") page: Int): ApiResponse<List<WithDrawalList>>
}
