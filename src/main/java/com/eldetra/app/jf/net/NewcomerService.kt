package com.eldetra.app.jf.net

import com.eldetra.app.jf.model.NewcomerChannelModel
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Called with no arguments, this asks for page 1 of 20 items. The returned data may be null.
 */
interface NewcomerService {

    /**
     * 获取新人专享渠道商品列表
     *
     * @param limit 每页数量
     * @param page 页码
     * @return 新人渠道响应数据
     */
    @POST("/activity/newcomer/channel")
    suspend fun requestNewcomerChannel(
        @Query("limit") limit: Int = 20,
        @Query("page") page: Int = 1
    ): ApiResponse<NewcomerChannelModel?>
}
