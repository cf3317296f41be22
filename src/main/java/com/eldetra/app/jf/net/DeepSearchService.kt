package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.GoodsModel
import com.eldetra.app.jf.model.GoodModel
import com.alibaba.fastjson.JSONArray
import java.util.ArrayList
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * 深度搜索模块相关接口
 * */
interface DeepSearchService {
    
    /**
     * 热门数据
     * 商品列表
     * */
    @POST("/goods/list")
    suspend fun getGoodsList(@Query("goods_ids") goodsId: String, /*商品id*/ @Query("scene_type") sceneType: String = "18"): ApiResponse<GoodModel>
    
    /**
     * 质量最好 array<GoodsModel>
     * */
    @POST("/goods/quality")
    suspend fun getGoodsQualityData(): ApiResponse<ArrayList<GoodsModel>>
    
    /**
     * 销量最高 array<GoodsModel>
     * */
    @POST("/goods/sales")
    suspend fun getGoodsSalesData(): ApiResponse<ArrayList<GoodsModel>>
    
    /**
     * 热词
     * limit: 返回的热词个数
     * */
    @POST("/deepsearch/recommend")
    suspend fun getDeepSearchHotWords(@Query("limit") limit: String = "3"): ApiResponse<JSONArray>
    
    /*
    * 停止聊天任务
    * */
    @POST("chat-messages/{taskId}/stop")
    suspend fun stopChat(@Path("taskId") taskId: String): ApiResponse<Any>
}
