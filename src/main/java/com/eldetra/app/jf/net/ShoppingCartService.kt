/*
 * Declares the HTTP calls for the cart, gift packaging, browsing footprints, goods collections,
 * the bazaar market and picture features. Retrofit builds the implementation, so no state lives
 * here. Every method is a POST whose arguments travel as URL query parameters rather than a
 * request body, and every reply is parsed into an ApiResponse holding the bean named in the
 * signature. Most paths have both an RxJava 3 Observable member and a suspend member, and the
 * members of such a pair send the same request. Nothing here requires calls in any order.
 */
package com.eldetra.app.jf.net

import com.eldetra.app.jf.bean.ChangePatternSizeModel
import com.eldetra.app.jf.bean.ColorSizeResponse
import com.eldetra.app.jf.bean.FootprintBean
import com.eldetra.app.jf.bean.GoodsListBean
import com.eldetra.app.jf.bean.JYP3MAdvBean
import com.eldetra.app.jf.bean.JYP3MDemandInfoBean
import com.eldetra.app.jf.bean.JYP3MDemandModel
import com.eldetra.app.jf.bean.JYPhase3MarketJsonBean
import com.eldetra.app.jf.bean.ShoppingCart
import com.eldetra.app.jf.bean.SketchVipBuyHistoryBean
import com.eldetra.app.jf.bean.StoreAddressBean
import com.eldetra.app.jf.bean.StoreInfoBean
import com.eldetra.app.jf.bean.WashingHangtag
import com.eldetra.app.jf.model.FacGoodModel
import com.eldetra.app.jf.model.GoodModel
import com.eldetra.app.jf.model.JYRefundDetailModel
import com.eldetra.app.jf.model.newConfirmOrder.bean.EditSizeType
import com.eldetra.app.jf.model.newConfirmOrder.bean.OrderDefaultPackageBean
import io.reactivex.rxjava3.core.Observable
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Each path begins with a slash, so Retrofit resolves it against the host of the base URL and
 * drops any path segment the base URL carries. Observable members need an RxJava 3 call adapter on
 * the Retrofit instance that creates this interface. Suspend members return the parsed body
 * directly and throw when the HTTP status is not successful, whereas the Observable form reports
 * that through onError.
 */
interface ShoppingCartService {

    /**
     * goodsIds is one query value, so a list of ids has to be joined into this string by the
     * caller.
     */
    @POST("/size")
    fun requestSize(@Query("goods_ids") goodsIds: String): Observable<ApiResponse<List<EditSizeType>>>

    /**
     * Same request as requestSize, for coroutine callers.
     */
    @POST("/size")
    suspend fun requestSizeSuspend(@Query("goods_ids") goodsIds: String): ApiResponse<List<EditSizeType>>

    /**
     * All values go as strings, including price, num and weight, so number formatting is left to
     * the caller. storeId and specId are nullable, and when either is null Retrofit leaves that
     * key out of the URL instead of sending an empty value.
     */
    @POST("/cart/custom")
    fun uploadCustom(
        @Query("store_name") storeName: String,
        @Query("store_address") storeAddress: String,
        @Query("goods_image") goodsImage: String,
        @Query("goods_name") goodsName: String,
        @Query("price") price: String,
        @Query("num") num: String,
        @Query("weight") weight: String,
        @Query("color_name") colorName: String,
        @Query("size_name") sizeName: String,
        @Query("store_id") storeId: String?,
        @Query("spec_id") specId: String?

    ): Observable<ApiResponse<Any>>


    @POST("/cart/custom")
    suspend fun uploadCustomSuspend(
        @Query("store_name") store_name: String,
        @Query("store_address") store: String,
        @Query("goods_image") goodsImage: String,
        @Query("goods_name") goodsName: String,
        @Query("price") price: String,
        @Query("num") num: String,
        @Query("weight") weight: String,
        @Query("color_name") color_name: String,
        @Query("size_name") size_name: String,
        @Query("store_id") store_id: String?,
        @Query("spec_id") spec_id: String?
    ): ApiResponse<Any>

    /**
     * Takes no arguments; the whole cart is parsed as ShoppingCart.
     */
    @POST("/cart/list")
    suspend fun getCartList(): ApiResponse<ShoppingCart>

    /**
     * delProduct, cartUnbind and cartBack each send one cart_id to their own path and read the
     * payload as Any, so callers can rely only on the ApiResponse wrapper, not on a typed payload.
     */
    @POST("/cart/del")
    suspend fun delProduct(@Query("cart_id") cart_id: String): ApiResponse<Any>

    @POST("/cart/unbind")
    suspend fun cartUnbind(@Query("cart_id") cart_id: String): ApiResponse<Any>

    @POST("/cart/back")
    suspend fun cartBack(@Query("cart_id") cart_id: String): ApiResponse<Any>

    /**
     * ids is a single string, like the other id lists in this interface.
     */
    @POST("/cart/depot/check")
    suspend fun cartDepotCheck(@Query("ids") ids: String): ApiResponse<Any>

    @POST("/cart/clear")
    suspend fun clearInvalidList(): ApiResponse<Any>

    /**
     * goods_id and cart_ids are both required and go out in one request.
     */
    @POST("/cart/collect")
    suspend fun collectProduct(@Query("goods_id") goods_id: String, @Query("cart_ids") cart_ids: String): ApiResponse<Any>

    /**
     * Suspend counterpart of changeCartNum on /cart/change. Despite the different names, both send
     * the keys cart_id and num.
     */
    @POST("/cart/change")
    suspend fun changeCartNumKot(@Query("cart_id") cardId: String, @Query("num") num: String): ApiResponse<Any>

    @POST("/cart/change")
    fun changeCartNum(@Query("cart_id") cart_id: String, @Query("num") num: String): Observable<ApiResponse<Any>>

    @POST("/cart/spec")
    suspend fun changeGoodsSpec(@Query("cart_id") cardId: String, @Query("spec_id") specId: String): ApiResponse<Any>

    /**
     * All three arguments default to null, and Retrofit omits null query values, so a call with
     * only cartIds sends just cart_ids. The defaults apply only to Kotlin callers, because
     * Retrofit always sees three parameters.
     */
    @POST("/goods/gift/list")
    fun getWrappingGiftPackageList(@Query("cart_ids") cartIds: String? = null, @Query("depot_ids") depotIds: String? = null, @Query("goods") goods: String? = null): Observable<ApiResponse<OrderDefaultPackageBean>>


    /**
     * Same request and same null defaults as getWrappingGiftPackageList.
     */
    @POST("/goods/gift/list")
    suspend fun getWrappingGiftPackageListSuspend(@Query("cart_ids") cartIds: String? = null, @Query("depot_ids") depotIds: String? = null, @Query("goods") goods: String? = null): ApiResponse<OrderDefaultPackageBean>


    /**
     * keyword defaults to null and is then omitted, but type has no default. A caller that skips
     * keyword must therefore name type, as in queryColorSize(id, type = t).
     */
    @POST("/cart/color")
    fun queryColorSize(@Query("id") productId: String, @Query("keyword") keyword: String? = null, @Query("type") type: String): Observable<ApiResponse<ColorSizeResponse>>

    /**
     * Same request as queryColorSize; goodsId, colorName and flag map to the keys id, keyword and
     * type.
     */
    @POST("/cart/color")
    suspend fun queryColorSizeSuspend(@Query("id") goodsId: String, @Query("keyword") colorName: String? = null, @Query("type") flag: String): ApiResponse<ColorSizeResponse>

    @POST("/cart/store")
    fun queryStoreByName(@Query("name") name: String): Observable<ApiResponse<List<StoreAddressBean>>>

    @POST("/cart/store")
    suspend fun queryStoreByNameSuspend(@Query("name") name: String): ApiResponse<List<StoreAddressBean>>

    /**
     * Reads the same List<StoreAddressBean> type as the store search, although it queries
     * /cart/goods with a keyword and store_id.
     */
    @POST("/cart/goods")
    fun queryStoreProductByName(@Query("keyword") keyword: String, @Query("store_id") storeId: String): Observable<ApiResponse<List<StoreAddressBean>>>

    @POST("/cart/goods")
    suspend fun queryStoreProductByNameSuspend(@Query("keyword") keyword: String, @Query("store_id") storeId: String): ApiResponse<List<StoreAddressBean>>

    /**
     * The refund calls exist only in the Observable form.
     */
    @POST("/order/refund/info")
    fun getOrderRefundInfo(@Query("refund_id") refundId: String): Observable<ApiResponse<JYRefundDetailModel>>

    @POST("/order/refund/cancel")
    fun cancelOrderRefund(@Query("refund_id") refundId: String): Observable<ApiResponse<Any>>

    /**
     * limit is a String defaulting to "20", so getFootprintList(1) sends page=1&limit=20. page is
     * an Int and goes out as its decimal text.
     */
    @POST("/goods/trace")
    fun getFootprintList(@Query("page") page: Int, @Query("limit") limit: String = "20"): Observable<ApiResponse<List<FootprintBean>>>

    @POST("/goods/trace")
    suspend fun getFootprintListSuspend(@Query("page") page: Int, @Query("limit") limit: String = "20"): ApiResponse<List<FootprintBean>>

    @POST("/goods/trace/del")
    fun deleteFootprint(@Query("ids") ids: String): Observable<ApiResponse<Any>>

    @POST("/goods/trace/del")
    suspend fun deleteFootprintSuspend(@Query("ids") ids: String): ApiResponse<Any>

    /**
     * limit has a default but is followed by name and isChange, which have none. Kotlin callers
     * must therefore pass those two as named arguments to rely on the default, e.g.
     * getGoodsCollectList(2, name = n, isChange = c) sends limit=20.
     */
    @POST("/goods/collect/list")
    fun getGoodsCollectList(
        @Query("page") page: Int,
        @Query("limit") limit: String = "20",
        @Query("name") name: String,
        @Query("is_change") isChange: String
    ): Observable<ApiResponse<List<FacGoodModel>>>

    @POST("/goods/collect/cancel")
    fun cancelGoodsCollect(@Query("goods_ids") goodsIds: String): Observable<ApiResponse<Any>>

    /**
     * Only a suspend form exists; type is sent under the key scene_type.
     */
    @POST("/goods/list")
    suspend fun getGoodsList(@Query("scene_type") type: String, @Query("page") page: Int): ApiResponse<GoodModel>

    /**
     * All four filters default to null and are left out when null, so a call with only storeId
     * sends just store_id. The result is a list of the nested ChangeInfoBean of
     * ChangePatternSizeModel.
     */
    @POST("/order/store/color/goods")
    fun queryPatternChangeData(@Query("spec_id") specId: String? = null, @Query("store_id") storeId: String? = null, @Query("color_id") colorId: String? = null, @Query("color_name") colorName: String? = null): Observable<ApiResponse<List<ChangePatternSizeModel.ChangeInfoBean>>>

    /**
     * Here the color_name value comes from the parameter called name.
     */
    @POST("/order/store/color/goods")
    suspend fun queryPatternChangeDataSuspend(@Query("spec_id") specId: String? = null, @Query("store_id") storeId: String? = null, @Query("color_id") colorId: String? = null, @Query("color_name") name: String? = null): ApiResponse<List<ChangePatternSizeModel.ChangeInfoBean>>

    /**
     * Uses the same store_id and color_name keys as queryPatternChangeData but reads
     * List<GoodsListBean>.
     */
    @POST("/order/store/color")
    fun queryStoreColors(@Query("store_id") storeId: String? = null, @Query("color_name") colorName: String? = null): Observable<ApiResponse<List<GoodsListBean>>>

    @POST("/order/store/color")
    suspend fun queryStoreColorsSuspend(@Query("store_id") storeId: String? = null, @Query("color_name") name: String? = null): ApiResponse<List<GoodsListBean>>

    @POST("/bazaar/index")
    fun bazaarIndex(): Observable<ApiResponse<JYPhase3MarketJsonBean>>

    @POST("/bazaar/index")
    suspend fun bazaarIndexSuspend(): ApiResponse<JYPhase3MarketJsonBean>

    /**
     * storeId is sent under the key id.
     */
    @POST("/bazaar/info")
    fun getThreeMarketStoreDetail(@Query("id") storeId: String): Observable<ApiResponse<StoreInfoBean>>

    @POST("/bazaar/info")
    suspend fun getThreeMarketStoreDetailSuspend(@Query("id") id: String): ApiResponse<StoreInfoBean>

    /**
     * Six values are required; content defaults to null and is then omitted. imageUrls travels
     * under the key img as one string, so the caller must join several images before the call.
     */
    @POST("/bazaar/demand")
    fun releaseDemand(@Query("type") type: String,
                      @Query("title") title: String,
                      @Query("name") name: String,
                      @Query("mobile") mobile: String,
                      @Query("num") num: String,
                      @Query("img") imageUrls: String,
                      @Query("content") content: String? = null): Observable<ApiResponse<Any>>

    /**
     * count and description map to num and content, matching releaseDemand.
     */
    @POST("/bazaar/demand")
    suspend fun releaseDemandSuspend(@Query("type") type: String,
                                     @Query("title") title: String,
                                     @Query("name") name: String,
                                     @Query("mobile") mobile: String,
                                     @Query("num") count: String,
                                     @Query("img") imageUrls: String,
                                     @Query("content") description: String? = null): ApiResponse<Any>

    /**
     * 搜索接口
     */
    @POST("/bazaar/search")
    fun bazaarSearchStore(@Query("keywords") keywords: String,
                          @Query("page") page: Int,
                          @Query("search_type") searchType: String,
                          @Query("key_type") keyType: String? = null,
                          @Query("limit") limit: String = "20"): Observable<ApiResponse<JYP3MAdvBean>>

    /**
     * Same request as bazaarSearchStore; addressFlag is sent as key_type and is omitted when null.
     */
    @POST("/bazaar/search")
    suspend fun bazaarSearchStoreSuspend(@Query("keywords") searchContent: String,
                                         @Query("page") page: Int,
                                         @Query("search_type") searchType: String,
                                         @Query("key_type") addressFlag: String? = null,
                                         @Query("limit") limit: String = "20"): ApiResponse<JYP3MAdvBean>

    /**
     * Sends exactly the same keys to /bazaar/search as bazaarSearchStore. Only the declared result
     * differs: the body is parsed as JYP3MDemandModel here and as JYP3MAdvBean there, so the
     * method chosen decides how the same kind of response is read.
     */
    @POST("/bazaar/search")
    fun bazaarSearchDemand(@Query("keywords") keywords: String,
                          @Query("page") page: Int,
                          @Query("search_type") searchType: String,
                          @Query("key_type") keyType: String? = null,
                          @Query("limit") limit: String = "20"): Observable<ApiResponse<JYP3MDemandModel>>

    /**
     * Suspend form of bazaarSearchDemand, with the same null omission of key_type and limit
     * defaulting to "20".
     */
    @POST("/bazaar/search")
    suspend fun bazaarSearchDemandSuspend(@Query("keywords") searchContent: String,
                                         @Query("page") page: Int,
                                         @Query("search_type") searchType: String,
                                         @Query("key_type") addressFlag: String? = null,
                                         @Query("limit") limit: String = "20"): ApiResponse<JYP3MDemandModel>

    @POST("/bazaar/demand_info")
    fun bazaarDemandInfo(): Observable<ApiResponse<JYP3MDemandInfoBean>>

    @POST("/bazaar/demand_info")
    suspend fun bazaarDemandInfoSuspend(): ApiResponse<JYP3MDemandInfoBean>

    /**
     * Paged like the footprint list, with limit defaulting to "20".
     */
    @POST("/bazaar/demand_log")
    fun bazaarDemandLog(@Query("page") page: Int, @Query("limit") limit: String = "20"): Observable<ApiResponse<JYP3MDemandModel>>

    @POST("/bazaar/demand_log")
    suspend fun bazaarDemandLogSuspend(@Query("page") page: Int, @Query("limit") limit: String = "20"): ApiResponse<JYP3MDemandModel>

    /**
     * Sends a single id, and the reply is read as Any.
     */
    @POST("/bazaar/demand_del")
    fun bazaarDemandDel(@Query("id") id: String): Observable<ApiResponse<Any>>

    @POST("/bazaar/demand_del")
    suspend fun bazaarDemandDelSuspend(@Query("id") id: String): ApiResponse<Any>

    /**
     * Neither tag call takes arguments; the reply is a list of WashingHangtag.
     */
    @POST("/tag/sxbdp")
    fun requestTagSxbdp(): Observable<ApiResponse<List<WashingHangtag>>>

    @POST("/tag/sxbdp")
    suspend fun requestTagSxbdpSuspend(): ApiResponse<List<WashingHangtag>>



    //历史购买的素描图鉴
    @POST("/picture/vip/log")
    fun getBuySketchVipHistory():Observable<ApiResponse<List<SketchVipBuyHistoryBean>>>

    /**
     * Suspend form of getBuySketchVipHistory, with no arguments.
     */
    @POST("/picture/vip/log")
    suspend fun getBuySketchVipHistorySuspend():ApiResponse<List<SketchVipBuyHistoryBean>>


    /**
     * 图鉴收藏
     */
    @POST("/picture/collect")
    fun sketchCollect(@Query("id") picId:String):Observable<ApiResponse<Any>>

    /**
     * Suspend form of sketchCollect; picId is sent under the key id.
     */
    @POST("/picture/collect")
    suspend fun sketchCollectSuspend(@Query("id") picId:String):ApiResponse<Any>




}
