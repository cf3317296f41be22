/*
 * Declares Retrofit endpoints for goods detail, packing materials and purchase requests, the help
 * activity, newcomer prices, store follows, click, stat and share counts, specs and favourites.
 * Every method is a POST whose arguments all travel as @Query parameters, so the data rides in the
 * URL and no JSON body is built. Many endpoints are declared twice, once returning an RxJava3
 * Observable and once as a suspend function, and both forms send the same request. Every path
 * starts with a slash, so Retrofit resolves it against the host root of the base URL rather than
 * appending it to any path the base URL has.
 */
package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.GoodsEvaluateBean
import com.eldetra.app.jf.bean.GoodsMsInfo
import com.eldetra.app.jf.bean.GoodsVisitInfo
import com.eldetra.app.jf.bean.HelpLogs
import com.eldetra.app.jf.bean.HotWordsSearchBean
import com.eldetra.app.jf.bean.JYFabricNewsBean
import com.eldetra.app.jf.bean.MaterialNewsBean
import com.eldetra.app.jf.bean.MaterialPackageModel
import com.eldetra.app.jf.bean.MaterialPublishBean
import com.eldetra.app.jf.bean.MsGoodsList
import com.eldetra.app.jf.bean.MsShareLogs
import com.eldetra.app.jf.bean.MsSuccessBean
import com.eldetra.app.jf.bean.SearchWord
import com.eldetra.app.jf.bean.ShareContent
import com.eldetra.app.jf.model.GoodDetailModel
import com.eldetra.app.jf.model.NewcomerGoodsPrice
import com.alibaba.fastjson.JSONArray
import com.google.gson.JsonObject
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit builds the implementation from these annotations at runtime, so the Observable methods
 * need an RxJava3 call adapter on the builder, while Retrofit handles the suspend ones itself.
 */
interface GoodsDetailService {

    /**
     * Sends the same request as goodsCollectRx and setGoodsCollect: all three post id and type to
     * /goods/collect and differ only in how the result is delivered.
     */
    @POST("/goods/collect")
    suspend fun goodsCollectRxSuspend(
        @Query("id") goodsID: String,
        @Query("type") type: String
    ): ApiResponse<Any>

    //APP获取商品详情
    @POST("/goods/info")
    fun getGoodsDetailRx(@Query("id") id: String): Observable<ApiResponse<GoodDetailModel>>

    /**
     * Suspend twin of getGoodsDetailRx; instead of emitting onError, it throws when the request or
     * the parsing fails.
     */
    @POST("/goods/info")
    suspend fun getGoodsDetail(@Query("id") goodsId: String): ApiResponse<GoodDetailModel>

    /**
     * 商家星级接口
     * **/
    @POST("/fabric/service/info")
    fun getFabricServiceInfoRx(
        @Query("service_type") serviceType: String
    ): Observable<ApiResponse<JsonObject>>

    /**
     * Returns a raw Gson JsonObject rather than a bean, so callers read its fields by name.
     */
    @POST("/fabric/service/info")
    suspend fun getFabricServiceInfoSuspend(@Query("service_type") type: String): ApiResponse<JsonObject>

    /**
     * 资材-联想词搜索
     * **/
    @POST("/packing/search/words")
    fun associationSearchRx(
        @Query("keywords") keyWords: String,
        @Query("search_type") searchType: String
    ): Observable<ApiResponse<List<SearchWord>>>

    /**
     * Suspend form of associationSearchRx; keywords and search_type are both non-nullable, so both
     * are always in the query.
     */
    @POST("/packing/search/words")
    suspend fun associationSearchSuspend(
        @Query("keywords") keyWords: String,
        @Query("search_type") search_type: String
    ): ApiResponse<List<SearchWord>>

    @POST("/activity/help/goods/info")
    suspend fun goodsMSInfo(@Query("id") id: String): ApiResponse<GoodsMsInfo>

    /**
     * 搜索卖场
     * **/
    @POST("/packing/search/adv")
    fun searchHotAndAdvRx(): Observable<ApiResponse<HotWordsSearchBean>>

    /**
     * With no parameters, Retrofit posts an empty request body to /packing/search/adv.
     */
    @POST("/packing/search/adv")
    suspend fun searchHotAndAdvSuspend(): ApiResponse<HotWordsSearchBean>

    /**
     * 商品素材列表
     * **/
    @POST("/packing/news")
    fun materialNewsList(
        @Query("limit") limit: String = "20",
        @Query("page") page: Int
    ): Observable<ApiResponse<MaterialNewsBean>>

    /**
     * 商品素材列表
     * **/
    @POST("/fabric/material/newsList")
    suspend fun materialNewsListSuspend(
        @Query("limit") limit: String = "20",
        @Query("page") page: Int
    ): ApiResponse<MaterialNewsBean>

    /*=========================================================================
       资材采购部分
       ==========================================================================*/
    /**
     * 获取资材采购信息列表
     * **/
    @POST("/packing/caigou")
    fun purchaseListRx(
        @Query("keywords") keyWords: String,
        @Query("packing_type") packingType: String,
        @Query("page") page: Int,
        @Query("limit") limit: String = "20"
    ): Observable<ApiResponse<JYFabricNewsBean>>

    /**
     * limit is a String defaulting to "20" and page is an Int; both are sent as their toString
     * text, so page 2 with no limit given reads page=2&limit=20.
     */
    @POST("/packing/caigou")
    suspend fun purchaseListSuspend(
        @Query("keywords") keyWords: String,
        @Query("packing_type") packingType: String,
        @Query("page") page: Int,
        @Query("limit") limit: String = "20"
    ): ApiResponse<JYFabricNewsBean>

    /**
     * 删除求购信息
     * **/
    @POST("/packing/caigou/del")
    fun deletePublishInfo(
        @Query(
            "id"
        ) id: String
    ): Observable<ApiResponse<Boolean>>

    /**
     * 删除求购信息
     * **/
    @POST("/packing/caigou/del")
    suspend fun deletePublishInfoSuspend(@Query("id") id: String): ApiResponse<Boolean>

    /**
     * 获取包装数据
     * **/
    @POST("/packing/index")
    fun packageDataRx(): Observable<ApiResponse<MaterialPackageModel>>

    @POST("/packing/index")
    suspend fun packageDataSuspend(): ApiResponse<MaterialPackageModel>

    /**
     * 发布求购
     * **/
    @POST("/packing/need/add")
    suspend fun postPackingNeedAddSuspend(
        @Query("release_type") releaseType: String,
        @Query("title") title: String,
        @Query("content") content: String,
        @Query("name") name: String,
        @Query("mobile") mobile: String,
        @Query("price") price: String,
        @Query("goods_num") goodsNum: String,
        @Query("images") images: String
    ): ApiResponse<Any>

    /**
     * Rx form of postPackingNeedAddSuspend. All eight fields, content and images included, are
     * URL-encoded into the query, so long text lengthens the URL. None may be null.
     */
    @POST("/packing/need/add")
    fun postPackingNeedAddRx(
        @Query("release_type") releaseType: String,
        @Query("title") title: String,
        @Query("content") content: String,
        @Query("name") name: String,
        @Query("mobile") mobile: String,
        @Query("price") price: String,
        @Query("goods_num") goodsNum: String,
        @Query("images") images: String
    ): Observable<ApiResponse<Any>>

    /**
     * 发布求购 列表
     * **/
    @POST("/packing/release/log")
    suspend fun publishPurchaseHistorySuspend(
        @Query("packing_type") packingType: String, @Query("page") page: Int
    ): ApiResponse<MaterialPublishBean>

    @POST("/packing/release/log")
    fun publishPurchaseHistoryRx(
        @Query("packing_type") packingType: String, @Query("page") page: Int
    ): Observable<ApiResponse<MaterialPublishBean>>

    /**
     * When the caller passes nothing, Kotlin supplies the default appid string; a caller-given
     * appId replaces it in the query.
     */
    @POST("/version/uni")
    suspend fun getUniVersion(@Query("appid") appId: String = "__UNI__70FE0D5"): ApiResponse<JsonObject>

    /*=========================================================================
           助力活动
           ==========================================================================*/

    @POST("/activity/help/visit")
    suspend fun goodsHelpVisit(@Query("goods_id") goodsId: String): ApiResponse<GoodsVisitInfo>

    @POST("/activity/help/goods/check")
    suspend fun checkGoodsMS(@Query("id") id: String): ApiResponse<Boolean>

    /**
     * With status=1 and page=3 and no limit given, the query is status=1&page=3&limit=20.
     */
    @POST("/activity/help/goods/list")
    suspend fun getMsGoodsList(
        @Query("status") status: Int,
        @Query("page") page: Int,
        @Query("limit") limit: String = "20"
    ): ApiResponse<MsGoodsList>

    @POST("/activity/help/success/list")
    suspend fun getShareSuccessList(): ApiResponse<List<MsSuccessBean>>

    /**
     * getMsShareLogs(1) requests page=1&limit=20, because limit falls back to its default.
     */
    @POST("/activity/help/share/log")
    suspend fun getMsShareLogs(
        @Query("page") page: Int,
        @Query("limit") limit: String = "20"
    ): ApiResponse<List<MsShareLogs>>

    /**
     * Keyed by view_id, not by goods id.
     */
    @POST("/activity/help/log")
    suspend fun goodsHelpLog(@Query("view_id") viewId: String): ApiResponse<List<HelpLogs>>

    @POST("/activity/help/share/config")
    suspend fun getShareContent(): ApiResponse<ShareContent>

    /**
     * goods_ids is one String, so a list of ids has to be joined into it before the call and goes
     * out as a single query value.
     */
    @POST("/goods/puhuo/add")
    suspend fun addGoodsJava(@Query("goods_ids") goodsIds: String): ApiResponse<Any>

    /*=========================================================================
              新人专享价
              ==========================================================================*/

    @POST("/activity/newcomer/goods/price")
    suspend fun requestNewcomerGoodsPrice(@Query("goods_id") goodsId: String): ApiResponse<NewcomerGoodsPrice>

    /**
     * 关注店铺
     * **/

    @POST("/store/follow")
    suspend fun followStore(@Query("store_id") storeId: String): ApiResponse<Any>

    @POST("/store/cancel_follow")
    suspend fun followCancel(@Query("store_id") storeId: String): ApiResponse<Any>

    /**
     * 商品第一次点击
     * */
    @POST("/goods/hit")
    fun goodsHit(@Query("id") goodsId: String): Observable<ApiResponse<Any>>

    @POST("/goods/hit")
    suspend fun goodsHitSuspend(@Query("id") id: String): ApiResponse<Any>

    /**
     * 商品评论的 网络请求
     *id 商品id,page
     * **/
    @POST("/goods/evalist")
    fun goodsEvaList(
        @Query("id") goodsId: String,
        @Query("page") page: String,
        @Query("limit") limit: String = "20"
    ): Observable<ApiResponse<GoodsEvaluateBean>>


    /**
     * 商品点击详情，购买，加入的数量
     * id 商品ID，type 类型，video_id 视频ID
     * */
    @POST("/goods/stat")
    fun goodsStatRx(
        @Query("id") goodsId: String,
        @Query("type") type: String,
        @Query("video_id") videoId: String
    ): Observable<ApiResponse<Any>>

    /**
     * video_id is non-nullable here, so a call that has no video still has to pass a value, and
     * that value is sent as given.
     */
    @POST("/goods/stat")
    suspend fun goodsStatRxSuspend(
        @Query("id") id: String,
        @Query("type") type: String,
        @Query("video_id") videoId: String
    ): ApiResponse<Any>


    /**
     * goods_id    商品 id
     * weibo_id    微博 id
     *分享 文章(商品或微博)
     * */
    @POST("/goods/share")
    suspend fun requestSharePoint(
        @Query("goods_id") goodsId: String,
        @Query("weibo_id") weiboId: String,
        @Query("type") goodsOrWeiBo: String
    ): ApiResponse<Any>

    /**
     * Unlike requestSharePoint, every argument here is nullable and defaults to null. Retrofit
     * leaves null query values out, so requestSharePointRx(goods_id = "5") sends only goods_id=5.
     */
    @POST("/goods/share")
    fun requestSharePointRx(
        @Query("goods_id") goods_id: String? = null,
        @Query("weibo_id") weibo_id: String? = null,
        @Query("type") type: String? = null
    ): Observable<ApiResponse<Any>>


    /**
     * The result is a fastjson JSONArray, so the spec list is read as untyped JSON.
     */
    @POST("/goods/spec")
    suspend fun requestGoodsSpec(
        @Query("id") goods_id: String,
        @Query("is_byp") isByp: String
    ): ApiResponse<JSONArray>


    @POST("/goods/spec")
    fun requestGoodsSpecRx(
        @Query("id") id: String,
        @Query("is_byp") is_byp: String
    ): Observable<ApiResponse<JSONArray>>


    /**
     * 新-我的收藏
     * */
    @POST("/goods/collect")
    fun goodsCollectRx(
        @Query("id") id: String,
        @Query("type") type: String
    ): Observable<ApiResponse<Any>>


    /**
     * 商品收藏
     * */
    @POST("/goods/collect")
    suspend fun setGoodsCollect(
        @Query("id") goods_id: String,
        @Query("type") type: String
    ): ApiResponse<Any>
}
