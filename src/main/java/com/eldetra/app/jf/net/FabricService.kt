package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.FabricShellKeyWordBean
import com.eldetra.app.jf.bean.JYFabricNewsBean
import com.eldetra.app.jf.bean.JYFabricSendHistoryBean
import com.eldetra.app.jf.bean.TouTiaoBean
import com.eldetra.app.jf.model.ADModel
import com.eldetra.app.jf.model.MianLiaoModel
import com.eldetra.app.jf.model.MianliaoCategoryModel
import com.eldetra.app.jf.model.MianliaoNewsMainModel
import com.eldetra.app.jf.model.MianliaoNewsModel
import com.eldetra.app.jf.model.MianliaoUnitModel
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Every endpoint is declared twice, with the same path and query names. One version returns an
 * Observable for RxJava callers and the Suspend version is for coroutines, so a change to one must
 * be mirrored in the other. All calls are POST but carry their data as URL query parameters rather
 * than a body. Paged lists take a page number and a limit sent as a string that defaults to "20".
 * Passing null for limit, or for keywords in the need lists, makes Retrofit leave that parameter
 * out of the URL. Publishing a need takes all seven fields as plain strings, including mobile and
 * images, and none has a default, so each must be passed explicitly. The suspend versions throw on
 * a non-2xx HTTP response instead of emitting an error, so callers need a try/catch where the Rx
 * versions need an onError handler. getFabricNeedDel takes a need offline and deletes it through
 * the same single id.
 */
interface FabricService {
    
    /**
     * 面料买卖首页首页 getFabricIndex
     */
    @POST("/fabric/index")
    fun getFabricIndex(): Observable<ApiResponse<MianLiaoModel>>
    
    /**
     * 面料买卖首页首页 getFabricIndex
     */
    @POST("/fabric/index")
    suspend fun getFabricIndexSuspend(): ApiResponse<MianLiaoModel>
    
    /**
     * 面料买卖Banner和ADV getFabricBanner
     */
    @POST("/fabric/banner")
    fun getFabricBanner(): Observable<ApiResponse<List<ADModel>>>
    
    /**
     * 面料买卖Banner和ADV getFabricBanner
     */
    @POST("/fabric/banner")
    suspend fun getFabricBannerSuspend(): ApiResponse<List<ADModel>>
    
    /**
     * 面料买卖商品分类 getFabricGoodsClass
     */
    @POST("/fabric/goods/class")
    fun getFabricGoodsClass(): Observable<ApiResponse<List<MianliaoCategoryModel>>>
    
    /**
     * 面料买卖商品分类 getFabricGoodsClass
     * */
    @POST("/fabric/goods/class")
    suspend fun getFabricGoodsClassSuspend(): ApiResponse<List<MianliaoCategoryModel>>
    
    /**
     * 面料买卖发布需求 getFabricNeedAdd
     * @param title String 标题
     * @param typeName String 分类
     * @param goodsNum String 商品数量
     * @param unit String 计算单位
     * @param content String 文字描述
     * @param mobile String 手机号
     * @param images String 图片
     */
    @POST("/fabric/need/add")
    fun getFabricNeedAdd(
        @Query("title") title: String,
        @Query("type_name") typeName: String,
        @Query("goods_num") goodsNum: String,
        @Query("unit") unit: String,
        @Query("content") content: String,
        @Query("mobile") mobile: String,
        @Query("images") images: String
    ): Observable<ApiResponse<Any>>
    
    /**
     * 面料买卖发布需求 getFabricNeedAdd
     * @param title String 标题
     * @param type_name String 分类
     * @param goods_num String 商品数量
     * @param unit String 计算单位
     * @param content String 文字描述
     * @param mobile String 手机号
     * @param images String 图片
     */
    @POST("/fabric/need/add")
    suspend fun getFabricNeedAddSuspend(
        @Query("title") title: String,
        @Query("type_name") type_name: String,
        @Query("goods_num") goods_num: String,
        @Query("unit") unit: String,
        @Query("content") content: String,
        @Query("mobile") mobile: String,
        @Query("images") images: String
    ): ApiResponse<Any>
    
    /**
     * 面料买卖删除需求(下架/删除) getFabricNeedDel
     * @param id String 需求id
     * */
    @POST("/fabric/need/del")
    fun getFabricNeedDel(@Query("id") id: String): Observable<ApiResponse<Any>>
    
    /**
     * 面料买卖删除需求(下架/删除) getFabricNeedDel
     * @param id String 需求id
     * */
    @POST("/fabric/need/del")
    suspend fun getFabricNeedDelSuspend(@Query("id") id: String): ApiResponse<Any>
    
    /**
     * 面料买卖需求列表 getFabricNeedLists
     * @param keywords String 关键字查找
     * @param page Int 页数
     * @param limit String 每页数据条数
     * */
    @POST("/fabric/need/lists")
    fun getFabricNeedLists(
        @Query("keywords") keywords: String?,
        @Query("page") page: Int,
        @Query("limit") limit: String? = "20"
    ): Observable<ApiResponse<JYFabricNewsBean>>
    
    /**
     * 面料买卖需求列表 getFabricNeedLists
     * @param keywords String 关键字查找
     * @param page Int 页数
     * @param limit String 每页数据条数
     * */
    @POST("/fabric/need/lists")
    suspend fun getFabricNeedListsSuspend(
        @Query("keywords") keywords: String?,
        @Query("page") page: Int,
        @Query("limit") limit: String? = "20"
    ): ApiResponse<JYFabricNewsBean>
    
    /**
     * 面料买卖需求信息--发送记录 getFabricNeedLog
     * */
    @POST("/fabric/need/log")
    fun getFabricNeedLog(@Query("page") page: Int, @Query("limit") limit: String? = "20"): Observable<ApiResponse<List<JYFabricSendHistoryBean>>>
    
    /**
     * 面料买卖需求信息--发送记录 getFabricNeedLog
     * */
    @POST("/fabric/need/log")
    suspend fun getFabricNeedLogSuspend(@Query("page") page: Int, @Query("limit") limit: String? = "20"): ApiResponse<List<JYFabricSendHistoryBean>>
    
    /**
     * 面料买卖单位 getFabricUnit
     */
    @POST("/fabric/unit")
    fun getFabricUnit(): Observable<ApiResponse<MianliaoUnitModel>>
    
    /**
     * 面料买卖单位 getFabricUnit
     */
    @POST("/fabric/unit")
    suspend fun getFabricUnitSuspend(): ApiResponse<MianliaoUnitModel>
    
    /**
     * 面料买卖搜索热词 getFabricSearchRec
     * @param keywords String 关键字查找
     */
    @POST("/fabric/search/rec")
    fun getFabricSearchRec(@Query("keywords") keywords: String): Observable<ApiResponse<FabricShellKeyWordBean>>
    
    /**
     * 面料买卖搜索热词 getFabricSearchRec
     * @param keywords String 关键字查找
     */
    @POST("/fabric/search/rec")
    suspend fun getFabricSearchRecSuspend(@Query("keywords") keywords: String): ApiResponse<FabricShellKeyWordBean>
    
    /**
     * 面料买卖搜索广告图 getFabricSearchAdv
     */
    @POST("/fabric/search/adv")
    fun getFabricSearchAdv(): Observable<ApiResponse<com.google.gson.JsonObject>>
    
    /**
     * 面料买卖搜索广告图 getFabricSearchAdv
     */
    @POST("/fabric/search/adv")
    suspend fun getFabricSearchAdvSuspend(): ApiResponse<com.google.gson.JsonObject>
    
    /**
     * 面料买卖面料资讯列表 getFabricNewsLists
     * @param page Int 页数
     * @param limit String 每页条数
     */
    @POST("/fabric/news/lists")
    fun getFabricNewsLists(@Query("page") page: Int, @Query("limit") limit: String? = "20"): Observable<ApiResponse<List<MianliaoNewsModel>>>
    
    /**
     * 面料买卖面料资讯列表 getFabricNewsLists
     * @param page Int 页数
     * @param limit String 每页条数
     */
    @POST("/fabric/news/lists")
    suspend fun getFabricNewsListsSuspend(@Query("page") page: Int, @Query("limit") limit: String? = "20"): ApiResponse<List<MianliaoNewsModel>>
    
    /**
     * 面料买卖面料资讯-热门订阅 getFabricNewsHot
     */
    @POST("/fabric/news/hot")
    fun getFabricNewsHot(): Observable<ApiResponse<MianliaoNewsMainModel>>
    
    /**
     * 面料买卖面料资讯-热门订阅 getFabricNewsHot
     */
    @POST("/fabric/news/hot")
    suspend fun getFabricNewsHotSuspend(): ApiResponse<MianliaoNewsMainModel>
    
    /**
     * 面料资讯-店铺资讯 getFabricNewsStore
     * @param storeId String 店铺id
     * @param page Int 页数
     * @param limit String 每页条数
     */
    @POST("/fabric/news/store")
    fun getFabricNewsStore(@Query("store_id") storeId: String, @Query("page") page: Int, @Query("limit") limit: String? = "20"): Observable<ApiResponse<List<TouTiaoBean>>>
    
    /**
     * 面料资讯-店铺资讯 getFabricNewsStore
     * @param store_id String 店铺id
     * @param page Int 页数
     * @param limit String 每页条数
     */
    @POST("/fabric/news/store")
    suspend fun getFabricNewsStoreSuspend(@Query("store_id") store_id: String, @Query("page") page: Int, @Query("limit") limit: String? = "20"): ApiResponse<List<TouTiaoBean>>
}
