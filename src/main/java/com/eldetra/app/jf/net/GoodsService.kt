/*
 * Declares Retrofit endpoints for goods categories, selection tags, goods lists and keyword
 * matches, mostly as Observable and suspend pairs that send the same requests. /goods/list is
 * reached four ways: photo search passes query parameters, while the three list methods post a
 * GoodsListRequestBean as the body and differ only in the model the reply is parsed into.
 */
package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.GoodsListRequestBean
import com.eldetra.app.jf.bean.SearchMatchBean
import com.eldetra.app.jf.model.CategoryNewModel
import com.eldetra.app.jf.model.GoodModel
import com.eldetra.app.jf.model.MianliaoGoodsListModel
import com.eldetra.app.jf.model.SelectTypeModel
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Query

interface GoodsService {


    @POST("/goods/category")
    fun requestGoodsCategory(): Observable<ApiResponse<List<CategoryNewModel>>>

    @POST("/goods/category")
    suspend fun requestGoodsCategorySuspend(): ApiResponse<List<CategoryNewModel>>


    @POST("/goods/select/tags")
    fun requestGoodsSelectFilter(): Observable<ApiResponse<List<SelectTypeModel>>>

    @POST("/goods/select/tags")
    suspend fun requestGoodsSelectFilterSuspend(): ApiResponse<List<SelectTypeModel>>


    /**
     * 搜图提交图片地址获取搜索结果
     *
     * */
    @POST("/goods/list")
    fun getPhotoSearchResult(
        @Query("scene_type") sceneType: String,
        @Query("goods_image") goodsImage: String? = null,
        @Query("goods_ids") goodsIds: String? = null,
        @Query("catid") catId: String? = null
    ): Observable<ApiResponse<GoodModel>>

    /**
     * Both ids are nullable and default to null; Retrofit omits null query values, so either id
     * can be sent alone.
     */
    @POST("/goods/pop/click")
    fun clickGoodsDetailPop(
        @Query("goods_id") goodsId: String? = null,
        @Query("store_id") storeId: String? = null
    ): Observable<ApiResponse<Any>>

    @POST("/goods/list")
    fun getGoodsList(@Body params: GoodsListRequestBean): Observable<ApiResponse<GoodModel>>

    @POST("/goods/list")
    suspend fun getGoodsListSuspend(@Body params: GoodsListRequestBean): ApiResponse<GoodModel>


    /**
     * Posts the same body type as getGoodsListSuspend but reads the reply as
     * MianliaoGoodsListModel, so the method called decides the model.
     */
    @POST("/goods/list")
    suspend fun getFabricGoodsListSuspend(@Body params: GoodsListRequestBean): ApiResponse<MianliaoGoodsListModel>

   /* =========================================================================
        关键字匹配获取数据部分
        ==========================================================================*/


    @POST("/goods/search/matches")
    fun searchMath(
        @Query("keywords") keywords: String,
        @Query("class") classType: String
    ): Observable<ApiResponse<List<SearchMatchBean>>>

    @POST("/goods/search/matches")
    suspend fun searchMathSuspend(
        @Query("keywords") keyWords: String,
        @Query("class") searchType: String
    ): ApiResponse<List<SearchMatchBean>>
}
