/*
 * Declares the store endpoints: new stores, store details, follow status and follow/unfollow,
 * goods and category lists, the paged store search and VIP authorization requests. Every endpoint
 * except the goods list has two forms on the same path: an Observable for RxJava callers and a
 * suspend function for coroutines. All arguments travel as query parameters on POST requests.
 * Retrofit leaves out a query parameter whose value is null, but an empty string is still sent as
 * "name=", so the defaults decide which keys reach the server.
 */
package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.JYShopIndexBean
import com.eldetra.app.jf.bean.NewJoinShopBean
import com.eldetra.app.jf.model.GoodsTypeResult
import com.eldetra.app.jf.model.StoreModel
import retrofit2.http.POST
import retrofit2.http.Query
import io.reactivex.rxjava3.core.Observable

interface StoreService {
    /**
     * 新增店铺列表
     * @param page  page  分页
     * @param limit  20  每页长度
     */
    @POST("/store/new")
    fun requestNewStore(
        @Query("page") page: Int = 1,
        @Query("limit") limit: String = "20"
    ): Observable<ApiResponse<NewJoinShopBean>>

    /**
     * Suspend twin of requestNewStore with the same defaults: page 1 and limit "20", sent as a
     * string.
     */
    @POST("/store/new")
    suspend fun requestNewStoreSuspend(
        @Query("page") page: Int = 1,
        @Query("limit") limit: String = "20"
    ): ApiResponse<NewJoinShopBean>


    /**
     * 详情-基础信息
     *  param store_id  店铺ID
     */
    @POST("/store/info")
    fun getStoreInfo(@Query("store_id") storeId: String): Observable<ApiResponse<StoreModel>>

    @POST("/store/info")
    suspend fun getStoreInfoSuspend(@Query("store_id") storeId: String): ApiResponse<StoreModel>


    /**
     * 详情-关注状态
     * param store_id  店铺ID
     */
    @POST("/store/follow/status")
    fun getStoreFollowStatus(@Query("store_id") storeId: String): Observable<ApiResponse<com.google.gson.JsonObject>>

    /**
     * Returns a raw JsonObject instead of a bean, so callers read the follow fields by name
     * themselves.
     */
    @POST("/store/follow/status")
    suspend fun getStoreFollowStatusSuspend(@Query("store_id") storeId: String): ApiResponse<com.google.gson.JsonObject>


    /**
     * 详情-商品列表
     * param store_id  店铺ID
     */
    @POST("/store/goods/list")
    fun getStoreGoodsList(@Query("store_id") storeId: String): Observable<ApiResponse<JYShopIndexBean>>

    /**
     * 详情-分类列表
     * param store_id  店铺ID
     */
    @POST("/store/class")
    fun getStoreClass(@Query("store_id") storeId: String): Observable<ApiResponse<GoodsTypeResult>>

    /**
     * Suspend twin of getStoreClass; same path and store_id parameter.
     */
    @POST("/store/class")
    suspend fun getStoreClassSuspend(@Query("store_id") storeId: String): ApiResponse<GoodsTypeResult>

    /**
     * 关注店铺
     * param store_id  店铺ID
     */
    @POST("/store/follow")
    fun requestToStoreFollow(@Query("store_id") storeId: String): Observable<ApiResponse<Any>>

    /**
     * Suspend twin of requestToStoreFollow; the body is parsed as Any, so callers get no typed
     * payload.
     */
    @POST("/store/follow")
    suspend fun requestToStoreFollowSuspend(@Query("store_id") storeId: String): ApiResponse<Any>

    /**
     * 取消关注关注
     * param store_id  店铺ID
     */
    @POST("/store/cancel_follow")
    fun requestToStoreCancelFollow(@Query("store_id") storeId: String): Observable<ApiResponse<String>>

    /**
     * Suspend twin of requestToStoreCancelFollow, expecting a String payload.
     */
    @POST("/store/cancel_follow")
    suspend fun requestToStoreCancelFollowSuspend(@Query("store_id") storeId: String): ApiResponse<String>

    /**
     * 获取店铺列表
     * param page 页码
     */
    @POST("/store/list")
    fun requestStoreList(
        @Query("page") page: Int,
        @Query("class_id") classId:String?="",
        @Query("sort") sort:String?=null,
        @Query("keywords") keywords:String?="",
        @Query("show_goods") showGoods:String="",
        @Query("is_mianliao") isMianliao:String?="",
        @Query("level_id") levelId:String="2",
        @Query("limit") limit:Int=20
    ): Observable<ApiResponse<List<StoreModel>>>

    /**
     * Unlike the Observable form, classId, keyword and isMianliao are non-null here, so they are
     * always sent, as empty strings by default. sort defaults to null and is omitted. level_id
     * defaults to "2" and limit to 20.
     */
    @POST("/store/list")
    suspend fun requestStoreListSuspend(
        @Query("page") page: Int,
        @Query("class_id") classId:String="",
        @Query("sort") sort:String?=null,
        @Query("keywords") keyword:String="",
        @Query("show_goods") showGoods:String="",
        @Query("is_mianliao") isMianliao:String="",
        @Query("level_id") level:String="2",
        @Query("limit") limit:Int=20
    ): ApiResponse<List<StoreModel>>

    /**
     * 申请店铺VIP授权
     * param storeId
     */
    @POST("/store/vip/auth/apply")
    fun requestPrivateGoodsVip(@Query("store_id") storeId: String):Observable<ApiResponse<Any>>

    /**
     * Suspend twin of requestPrivateGoodsVip; same path and store_id query parameter.
     */
    @POST("/store/vip/auth/apply")
    suspend fun requestPrivateGoodsVipSuspend(@Query("store_id") storeId: String):ApiResponse<Any>

}
