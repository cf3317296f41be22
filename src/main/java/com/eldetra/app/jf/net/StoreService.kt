package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.JYShopIndexBean
import com.eldetra.app.jf.bean.NewJoinShopBean
import com.eldetra.app.jf.model.GoodsTypeResult
import com.eldetra.app.jf.model.StoreModel
import retrofit2.http.POST as HttpPost
import retrofit2.http.Query as QueryParam
import io.reactivex.rxjava3.core.Observable

/**
 * Most endpoints come as an Observable and suspend pair on the same path. Change both together so
 * they send identical parameters.
 */
interface StoreService {
    /**
     * 新增店铺列表
     * @param page  page  分页
     * @param limit  20  每页长度
     */
    @HttpPost("/store/new")
    fun requestNewStore(
        @QueryParam("page") page: Int = 1,
        @QueryParam("limit") limit: String = "20"
    ): Observable<ApiResponse<NewJoinShopBean>>

    /**
     * Same defaults as requestNewStore: page 1 and limit "20". Here limit is a String, while
     * requestStoreList uses an Int.
     */
    @HttpPost("/store/new")
    suspend fun requestNewStoreSuspend(
        @QueryParam("page") page: Int = 1,
        @QueryParam("limit") limit: String = "20"
    ): ApiResponse<NewJoinShopBean>


    /**
     * 详情-基础信息
     *  param store_id  店铺ID
     */
    @HttpPost("/store/info")
    fun getStoreInfo(@QueryParam("store_id") storeId: String): Observable<ApiResponse<StoreModel>>

    /**
     * Suspend twin of getStoreInfo.
     */
    @HttpPost("/store/info")
    suspend fun getStoreInfoSuspend(@QueryParam("store_id") storeId: String): ApiResponse<StoreModel>


    /**
     * 详情-关注状态
     * param store_id  店铺ID
     */
    @HttpPost("/store/follow/status")
    fun getStoreFollowStatus(@QueryParam("store_id") storeId: String): Observable<ApiResponse<com.google.gson.JsonObject>>

    /**
     * Suspend twin of getStoreFollowStatus.
     */
    @HttpPost("/store/follow/status")
    suspend fun getStoreFollowStatusSuspend(@QueryParam("store_id") storeId: String): ApiResponse<com.google.gson.JsonObject>


    /**
     * 详情-商品列表
     * param store_id  店铺ID
     */
    @HttpPost("/store/goods/list")
    fun getStoreGoodsList(@QueryParam("store_id") storeId: String): Observable<ApiResponse<JYShopIndexBean>>

    /**
     * 详情-分类列表
     * param store_id  店铺ID
     */
    @HttpPost("/store/class")
    fun getStoreClass(@QueryParam("store_id") storeId: String): Observable<ApiResponse<GoodsTypeResult>>

    /**
     * Suspend twin of getStoreClass.
     */
    @HttpPost("/store/class")
    suspend fun getStoreClassSuspend(@QueryParam("store_id") storeId: String): ApiResponse<GoodsTypeResult>

    /**
     * 关注店铺
     * param store_id  店铺ID
     */
    @HttpPost("/store/follow")
    fun requestToStoreFollow(@QueryParam("store_id") storeId: String): Observable<ApiResponse<Any>>

    /**
     * Same path as UserCenterService.followStore.
     */
    @HttpPost("/store/follow")
    suspend fun requestToStoreFollowSuspend(@QueryParam("store_id") storeId: String): ApiResponse<Any>

    /**
     * 取消关注关注
     * param store_id  店铺ID
     */
    @HttpPost("/store/cancel_follow")
    fun requestToStoreCancelFollow(@QueryParam("store_id") storeId: String): Observable<ApiResponse<String>>

    /**
     * Same path as UserCenterService.cancelFollowStore, which declares ApiResponse<Any> instead of
     * String.
     */
    @HttpPost("/store/cancel_follow")
    suspend fun requestToStoreCancelFollowSuspend(@QueryParam("store_id") storeId: String): ApiResponse<String>

    /**
     * 获取店铺列表
     * param page 页码
     */
    @HttpPost("/store/list")
    fun requestStoreList(
        @QueryParam("page") page: Int,
        @QueryParam("class_id") classId:String?="",
        @QueryParam("sort") sort:String?=null,
        @QueryParam("keywords") keywords:String?="",
        @QueryParam("show_goods") showGoods:String="",
        @QueryParam("is_mianliao") isMianliao:String?="",
        @QueryParam("level_id") levelId:String="2",
        @QueryParam("limit") limit:Int=20
    ): Observable<ApiResponse<List<StoreModel>>>

    /**
     * Kotlin names keyword and level differ from requestStoreList, but the query keys match. Only
     * the keys reach the server. level_id defaults to "2" and limit to 20.
     */
    @HttpPost("/store/list")
    suspend fun requestStoreListSuspend(
        @QueryParam("page") page: Int,
        @QueryParam("class_id") classId:String="",
        @QueryParam("sort") sort:String?=null,
        @QueryParam("keywords") keyword:String="",
        @QueryParam("show_goods") showGoods:String="",
        @QueryParam("is_mianliao") isMianliao:String="",
        @QueryParam("level_id") level:String="2",
        @QueryParam("limit") limit:Int=20
    ): ApiResponse<List<StoreModel>>

    /**
     * 申请店铺VIP授权
     * param storeId
     */
    @HttpPost("/store/vip/auth/apply")
    fun requestPrivateGoodsVip(@QueryParam("store_id") storeId: String):Observable<ApiResponse<Any>>

    /**
     * Suspend twin of requestPrivateGoodsVip.
     */
    @HttpPost("/store/vip/auth/apply")
    suspend fun requestPrivateGoodsVipSuspend(@QueryParam("store_id") storeId: String):ApiResponse<Any>

}
